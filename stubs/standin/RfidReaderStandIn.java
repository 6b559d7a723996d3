package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the RFID reader device (a handheld or sled reader reached over Bluetooth SPP). It
 * plays the reader's side of the ASCII line protocol over two streams: it reads the app's command
 * lines from one and writes reply lines to the other, so a test can hand it the streams of the
 * Bluetooth socket while the library runs unchanged above it. Replies are computed from its state:
 * capabilities, versions, regions, link profiles, settings stored by set commands, and a tag
 * population whose memory banks (hex) are read, written, locked and killed by the access commands
 * and block-erased and block-permalocked (a block is one word) by the block commands.
 * Plain Java; it knows nothing of Android or the test framework.
 */
public class RfidReaderStandIn {

    /** Time between inventory rounds, each reporting every live tag once. */
    static final int ROUND_MILLIS = 50;
    /** Time an access operation spends on the air before its results are reported. */
    static final int AIR_MILLIS = 20;

    static final String OK = "OK";
    static final String IN_PROGRESS = "Operation in progress-command not allowed";
    static final String REGION_NOT_SET = "Command Not Allowed- Region Not Set";
    static final String NOTHING_TO_ABORT = "No Radio Operation in Progress";
    static final String UNSUPPORTED = "Command Not Supported";
    // Access failures, reported in the tag line's status column
    static final String MEMORY_LOCKED = "Tag Memory Locked";
    static final String MEMORY_OVERRUN = "Tag Memory Overrun";
    static final String WRONG_PASSWORD = "Incorrect Password";

    /** A tag in the field. Banks are hex strings; the EPC bank holds StoredCRC, PC and EPC. */
    public static final class Tag {
        public volatile int rssi;
        private final Map<String, StringBuilder> banks = new LinkedHashMap<>();
        // Lock states of kill password, access password, EPC, TID and user memory (Gen2 codes 0-3)
        private final int[] locks = new int[5];
        // Permalocked blocks of each bank, one word a block
        private final Map<String, BitSet> permalocked = new ConcurrentHashMap<>();
        private boolean killed;

        public Tag(String epc, int rssi, String tid, String user) {
            this.rssi = rssi;
            banks.put("reserved", new StringBuilder("0000000000000000"));
            banks.put("epc", new StringBuilder(String.format("0000%04X", (epc.length() / 4) << 11) + epc.toUpperCase(Locale.ENGLISH)));
            banks.put("tid", new StringBuilder(tid.toUpperCase(Locale.ENGLISH)));
            banks.put("user", new StringBuilder(user.toUpperCase(Locale.ENGLISH)));
            updateCrc();
        }

        public synchronized String bank(String name) {
            return banks.get(name).toString();
        }

        /** Replaces a whole bank; the EPC bank's StoredCRC is then recomputed. */
        public synchronized Tag setBank(String name, String hex) {
            banks.get(name).replace(0, Integer.MAX_VALUE, hex.toUpperCase(Locale.ENGLISH));
            updateCrc();
            return this;
        }

        /** The EPC, as long as the PC word's length field says. */
        public synchronized String epc() {
            StringBuilder epcBank = banks.get("epc");
            int words = (Integer.parseInt(epcBank.substring(4, 8), 16) >> 11) & 0x1F;
            return epcBank.substring(8, Math.min(epcBank.length(), 8 + words * 4));
        }

        public synchronized String pc() {
            return banks.get("epc").substring(4, 8);
        }

        public synchronized boolean isKilled() {
            return killed;
        }

        synchronized long password(int word) {
            return Long.parseLong(banks.get("reserved").substring(word * 4, word * 4 + 8), 16);
        }

        /** Gen2 StoredCRC (CRC-16, preset FFFF, inverted) over PC and EPC. */
        private void updateCrc() {
            StringBuilder epcBank = banks.get("epc");
            int crc = 0xFFFF;
            for (int i = 4; i + 2 <= epcBank.length(); i += 2) {
                crc ^= Integer.parseInt(epcBank.substring(i, i + 2), 16) << 8;
                for (int bit = 0; bit < 8; bit++) {
                    crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
                }
            }
            epcBank.replace(0, 4, String.format("%04X", ~crc & 0xFFFF));
        }
    }

    /** A regulatory region: channels in kHz, separated by spaces. */
    public static final class Region {
        final String code, name, channels;
        final boolean hoppingConfigurable;

        public Region(String code, String name, boolean hoppingConfigurable, String channels) {
            this.code = code;
            this.name = name;
            this.hoppingConfigurable = hoppingConfigurable;
            this.channels = channels;
        }
    }

    /** An RF mode, in the columns the reader lists for getsupportedlinkprofiles. */
    public static final class LinkProfile {
        final String row;

        public LinkProfile(int index, String divideRatio, int bdr, String modulation, String flm, int pie,
                           int minTari, int maxTari, int stepTari, String spectralMask, boolean epcHagTcConformance) {
            row = index + "," + divideRatio + "," + bdr + "," + modulation + "," + flm + "," + pie + "," + minTari
                    + "," + maxTari + "," + stepTari + "," + spectralMask + "," + (epcHagTcConformance ? 1 : 0);
        }
    }

    public final Map<String, String> capabilities = new LinkedHashMap<>();
    public final Map<String, String> versions = new LinkedHashMap<>();
    public final List<Region> regions = new CopyOnWriteArrayList<>();
    public final List<LinkProfile> linkProfiles = new CopyOnWriteArrayList<>();
    public final List<Tag> tags = new CopyOnWriteArrayList<>();
    /** Password the connect command must carry; null accepts any connect. */
    public volatile String connectPassword;

    // Options last sent with each set command, keyed by command word, as " .name value ..."
    private final Map<String, String> settings = new LinkedHashMap<>();
    private String region;
    private boolean hopping;
    private String enabledChannels;
    private boolean notifyStart = true, notifyStop = true;
    private String operation;
    private long operationEnd, nextRound;
    private Session session;

    public RfidReaderStandIn(String model, String serial) {
        capabilities.put("MODEL_NAME", model);
        capabilities.put("SERIAL_NUMBER", serial);
        capabilities.put("MIN_POWER", "0");
        capabilities.put("MAX_POWER", "300");
        capabilities.put("POWER_STEPS", "1");
        capabilities.put("SELECT_FILTERS", "4");
        capabilities.put("MAX_ACCESS_SEQUENCE", "8");
        versions.put("RFID_DEVICE", "2.0.30.0");
        StringBuilder fcc = new StringBuilder();
        for (int khz = 902750; khz <= 927250; khz += 500) {
            fcc.append(fcc.length() == 0 ? "" : " ").append(khz);
        }
        regions.add(new Region("USA", "United States", false, fcc.toString()));
        regions.add(new Region("EU", "Europe", true, "865700 866300 866900 867500"));
        linkProfiles.add(new LinkProfile(0, "64/3", 640, "FM0", "PR_ASK", 1500, 6250, 6250, 0, "Dense", false));
        linkProfiles.add(new LinkProfile(1, "64/3", 320, "M2", "PR_ASK", 1500, 12500, 25000, 2100, "Dense", false));
        linkProfiles.add(new LinkProfile(2, "64/3", 250, "M4", "PR_ASK", 2000, 25000, 25000, 0, "Dense", false));
        region = "USA";
        hopping = true;
        enabledChannels = fcc.toString();
        settings.put("setantennaconfiguration", " .power 300 .linkprofileindex 0 .tari 0");
        settings.put("setqueryparams", " .queryselect 0 .querysession 0 .querytarget 0 .population 30");
        settings.put("setstarttrigger", " .startdelay 0 .norepeat");
        settings.put("setstoptrigger", " .disablestopontagcount .disablestopontimeout .disablestoponinventorycount .disablestoponaccesscount");
        configurationDefaults();
    }

    public Tag addTag(String epc, int rssi, String tid, String user) {
        Tag tag = new Tag(epc, rssi, tid, user);
        tags.add(tag);
        return tag;
    }

    /**
     * Starts answering the app: command lines are read from fromApp, replies written to toApp.
     * A connection already served is closed first.
     */
    public synchronized void serve(InputStream fromApp, OutputStream toApp) {
        close();
        operation = null;
        session = new Session(fromApp, toApp);
        session.start();
    }

    /** Drops the connection as a reader going away does: the app's stream ends. */
    public synchronized void close() {
        if (session != null) {
            session.end();
            session = null;
        }
    }

    /**
     * One connection: a thread that collects the app's lines and one long-lived thread that
     * answers them and streams inventory. Piped streams fail once the last thread that wrote or
     * read them has died, so every reply is written from the same thread.
     */
    private final class Session {
        final InputStream in;
        final OutputStream out;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        final Thread reader = new Thread(this::readLines, "RfidReaderStandIn-in");
        final Thread worker = new Thread(this::answer, "RfidReaderStandIn");
        volatile boolean open = true, inputEnded;

        Session(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
            reader.setDaemon(true);
            worker.setDaemon(true);
        }

        void start() {
            reader.start();
            worker.start();
        }

        void end() {
            open = false;
            reader.interrupt();
            worker.interrupt();
        }

        private void readLines() {
            byte[] buffer = new byte[256];
            StringBuilder line = new StringBuilder();
            while (open) {
                int count;
                try {
                    count = in.read(buffer);
                } catch (IOException e) {
                    // A piped stream throws while its last writer thread is dead and nothing is
                    // buffered; that only means no command has come yet.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e2) {
                        break;
                    }
                    continue;
                }
                if (count < 0) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    char c = (char) buffer[i];
                    if (c == '\n') {
                        lines.add(line.toString().trim());
                        line.setLength(0);
                    } else {
                        line.append(c);
                    }
                }
            }
            inputEnded = true;
        }

        private void answer() {
            try {
                while (open) {
                    String line = lines.poll(operation != null ? 10 : 50, TimeUnit.MILLISECONDS);
                    if (line != null) {
                        if (!line.isEmpty()) {
                            handle(line);
                        }
                    } else if (inputEnded) {
                        break;
                    }
                    tick();
                    runPosted(this);
                }
            } catch (IOException | InterruptedException e) {
                // the app's end is gone
            }
            open = false;
            operation = null;
            try {
                out.close();
            } catch (IOException e) {
                // already closed
            }
        }

        void send(String line) throws IOException {
            out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }

        private void status(String word, String status) throws IOException {
            send("Command:" + word + ",Status:" + status);
        }

        /** A multi-line reply: metadata with labels, one data line per row, then an empty line. */
        private void table(String word, String labels, List<String> rows) throws IOException {
            send("Command:" + word + ",Status:" + OK + "," + labels);
            for (String row : rows) {
                send(",," + row);
            }
            send("");
        }

        private void handle(String line) throws IOException, InterruptedException {
            String word = line.split(" ", 2)[0].toLowerCase(Locale.ENGLISH);
            Map<String, String> options = options(line);
            if (operation != null && !word.equals("abort")) {
                status(word, IN_PROGRESS);
                return;
            }
            if (device(this, word, line, options)) {
                return;
            }
            if (options.containsKey("noexec")) {
                send("Command:" + word + " .noexec" + currentSettings(word));
                return;
            }
            List<String> rows = new ArrayList<>();
            switch (word) {
                case "connect":
                    boolean allowed = connectPassword == null || connectPassword.equals(options.get("password"));
                    status(word, allowed ? OK : "Password mismatch error");
                    break;
                case "abort":
                    if (operation == null) {
                        status(word, NOTHING_TO_ABORT);
                    } else {
                        operation = null;
                        send("");
                        status(word, OK);
                        if (notifyStop) {
                            send("Notification:StopOperation");
                        }
                        sendSummary(this);
                    }
                    break;
                case "protocolconfig":
                    if (options.containsKey("incstartoperationnotify") || options.containsKey("excstartoperationnotify")) {
                        notifyStart = options.containsKey("incstartoperationnotify");
                    }
                    if (options.containsKey("incstopoperationnotify") || options.containsKey("excstopoperationnotify")) {
                        notifyStop = options.containsKey("incstopoperationnotify");
                    }
                    noteNotifications(options);
                    status(word, OK);
                    break;
                case "getcapabilities":
                    for (Map.Entry<String, String> capability : capabilities.entrySet()) {
                        rows.add(capability.getKey() + "," + capability.getValue());
                    }
                    table(word, "Name:,Value:", rows);
                    break;
                case "getversion":
                    for (Map.Entry<String, String> version : versions.entrySet()) {
                        rows.add(version.getKey() + "," + version.getValue());
                    }
                    table(word, "Device:,Version:", rows);
                    break;
                case "getallsupportedregions":
                    for (Region r : regions) {
                        rows.add(r.code + "," + r.name);
                    }
                    table(word, "RegionCode:,Name:", rows);
                    break;
                case "getregion":
                    Region asked = findRegion(options.containsKey("region") ? options.get("region") : region);
                    if (asked == null) {
                        status(word, "Invalid Region");
                    } else {
                        rows.add(asked.code + "," + (asked.hoppingConfigurable ? 1 : 0) + "," + asked.channels);
                        table(word, "RegionCode:,HoppingConfigurable:,SupportedChannels:", rows);
                    }
                    break;
                case "getsupportedlinkprofiles":
                    for (LinkProfile profile : linkProfiles) {
                        rows.add(profile.row);
                    }
                    table(word, "RFModeIndex:,DivideRatio:,BDR:,M:,FLM:,PIE:,MinTari:,MaxTari:,StepTari:,SpectralMaskIndicator:,EPCHAGTCConformance:", rows);
                    break;
                case "setregulatory":
                    Region chosen = findRegion(options.get("region"));
                    if (chosen == null) {
                        status(word, "Invalid Region");
                        break;
                    }
                    region = chosen.code;
                    // A region whose hopping is not configurable always hops.
                    hopping = !chosen.hoppingConfigurable || options.containsKey("hoppingon");
                    String channels = options.get("enabledchannels");
                    enabledChannels = channels != null ? channels.replace(',', ' ') : chosen.channels;
                    status(word, OK);
                    break;
                case "inventory":
                case "read":
                case "write":
                case "lock":
                case "kill":
                case "blockerase":
                case "blockpermalock":
                    if (region == null) {
                        status(word, REGION_NOT_SET);
                        break;
                    }
                    runOperation(word, options);
                    break;
                case "locatetag":
                case "brandcheck":
                    locateOrCheck(this, word, options);
                    break;
                default:
                    if (configuration(this, word, options, line)) {
                        break;
                    }
                    if (word.startsWith("set")) {
                        settings.put(word, line.substring(word.length()));
                        status(word, OK);
                    } else {
                        status(word, UNSUPPORTED);
                    }
                    break;
            }
        }

        /**
         * Inventory streams tag lines until abort or the stop trigger's timeout. An access command
         * runs once over the tags that its access criteria select and then stops; with no tag
         * selected it keeps searching until abort or the timeout.
         */
        private void runOperation(String word, Map<String, String> options) throws IOException, InterruptedException {
            String bank = options.containsKey("bank") ? options.get("bank") : "epc";
            String labels = word.equals("inventory") ? "EPCId:,PC:,RSSI:"
                    : "EPCId:," + label(word) + "Status:" + (word.equals("read") || word.equals("write") ? "," + bank : "");
            send("Command:" + word + ",Status:" + OK + "," + labels);
            if (notifyStart) {
                send("Notification:StartOperation");
            }
            Map<String, String> stopTrigger = options(currentSettings("setstoptrigger"));
            long now = System.currentTimeMillis();
            operation = word;
            startSummary(now);
            operationEnd = stopTrigger.containsKey("enablestopontimeout") && stopTrigger.get("stoptimeout") != null
                    ? now + Long.parseLong(stopTrigger.get("stoptimeout")) : Long.MAX_VALUE;
            nextRound = now + AIR_MILLIS;
            if (word.equals("inventory")) {
                return;
            }
            Thread.sleep(AIR_MILLIS);
            Map<String, String> criteria = options.containsKey("criteriaindex") ? options(currentSettings("setaccesscriteria")) : null;
            boolean accessed = false;
            for (Tag tag : tags) {
                if (tag.isKilled() || (criteria != null && !(matches(tag, criteria, "filter1") && matches(tag, criteria, "filter2")))) {
                    continue;
                }
                String epc = tag.epc();
                send(",," + epc + "," + access(word, options, tag, bank));
                accessed = true;
            }
            if (accessed) {
                endOperation();
            }
        }

        private void tick() throws IOException {
            if (operation == null) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now >= operationEnd) {
                endOperation();
            } else if (operation.equals("inventory") && now >= nextRound) {
                // Every live tag is reported every round, with the fixed RSSI a test gave it. A
                // real reader over the air can miss tags in a round and reads an RSSI that varies
                // from read to read.
                for (Tag tag : tags) {
                    if (!tag.isKilled()) {
                        send(",," + tag.epc() + "," + tag.pc() + "," + tag.rssi);
                    }
                }
                countRound();
                nextRound = now + ROUND_MILLIS;
            } else if (operation.equals("locatetag") && now >= nextRound) {
                locateRound(this);
                nextRound = now + ROUND_MILLIS;
            }
        }

        private void endOperation() throws IOException {
            operation = null;
            send("");
            if (notifyStop) {
                send("Notification:StopOperation");
            }
            sendSummary(this);
        }
    }

    /** Splits "word .name value .flag" into its options; a flag maps to null. */
    static Map<String, String> options(String line) {
        Map<String, String> options = new LinkedHashMap<>();
        String[] parts = line.split(" \\.");
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int space = part.indexOf(' ');
            options.put((space < 0 ? part : part.substring(0, space)).toLowerCase(Locale.ENGLISH),
                    space < 0 ? null : part.substring(space + 1).trim());
        }
        return options;
    }

    private Region findRegion(String code) {
        for (Region r : regions) {
            if (r.code.equalsIgnoreCase(code)) {
                return r;
            }
        }
        return null;
    }

    /** The options that a ".noexec" query reports for a command. */
    private String currentSettings(String word) {
        if (word.equals("setregulatory")) {
            if (region == null) {
                return " .region NA";
            }
            return " .region " + region + (hopping ? " .hoppingon" : " .hoppingoff") + " .enabledchannels " + enabledChannels;
        }
        return settings.containsKey(word) ? settings.get(word) : "";
    }

    /** Whether one access-criteria filter (filter1 or filter2) accepts the tag; absent filters do. */
    static boolean matches(Tag tag, Map<String, String> criteria, String filter) {
        String data = criteria.get(filter + "data");
        if (data == null) {
            return true;
        }
        String bank = criteria.containsKey(filter + "maskbank") ? criteria.get(filter + "maskbank") : "epc";
        String memory = tag.bank(bank);
        String mask = criteria.containsKey(filter + "mask") ? criteria.get(filter + "mask") : "";
        int start = criteria.containsKey(filter + "maskstartpos") ? Integer.parseInt(criteria.get(filter + "maskstartpos")) * 4 : 0;
        int length = criteria.containsKey(filter + "matchlength") ? Integer.parseInt(criteria.get(filter + "matchlength")) * 4 : data.length();
        length = Math.min(length, data.length());
        boolean match = start + length <= memory.length();
        for (int i = 0; match && i < length; i++) {
            int bits = i < mask.length() ? Character.digit(mask.charAt(i), 16) : 0xF;
            match = (Character.digit(memory.charAt(start + i), 16) & bits) == (Character.digit(data.charAt(i), 16) & bits);
        }
        return criteria.containsKey(filter + "nomatch") ? !match : match;
    }

    /**
     * Runs one access command on one tag and gives the tag line's columns after the EPC: an empty
     * status then the data or word count on success, else the failure text (and 0 words for a
     * write or block erase).
     */
    private static String access(String word, Map<String, String> options, Tag tag, String bank) {
        synchronized (tag) {
            long password = options.get("password") != null ? Long.parseLong(options.get("password"), 16) : 0;
            long accessPassword = tag.password(2);
            String failure = word.equals("write") || word.equals("blockerase") ? ",0" : "";
            if (password != 0 && password != accessPassword && !word.equals("kill")) {
                return WRONG_PASSWORD + failure;
            }
            // A tag with a zero access password, or given the right one, is in the secured state.
            boolean secured = accessPassword == 0 || password == accessPassword;
            StringBuilder memory = tag.banks.get(bank);
            int offset = options.containsKey("offset") ? Integer.parseInt(options.get("offset")) * 4 : 0;
            switch (word) {
                case "read": {
                    int length = options.containsKey("length") ? Integer.parseInt(options.get("length")) * 4 : 0;
                    int end = length == 0 ? memory.length() : offset + length;
                    if (offset > memory.length() || end > memory.length()) {
                        return MEMORY_OVERRUN;
                    }
                    if (!permitted(tag, bank, offset, end, secured, false)) {
                        return MEMORY_LOCKED;
                    }
                    return "," + memory.substring(offset, end);
                }
                case "blockerase":
                case "write": {
                    String data = options.containsKey("data") ? options.get("data").toUpperCase(Locale.ENGLISH) : "";
                    if (word.equals("blockerase")) {
                        data = "0".repeat(Integer.parseInt(options.get("length")) * 4);
                    }
                    if (offset + data.length() > memory.length()) {
                        return MEMORY_OVERRUN + failure;
                    }
                    if (!permitted(tag, bank, offset, offset + data.length(), secured, true)) {
                        return MEMORY_LOCKED + failure;
                    }
                    memory.replace(offset, offset + data.length(), data);
                    if (bank.equals("epc")) {
                        tag.updateCrc();
                    }
                    return "," + (data.length() + 3) / 4;
                }
                case "lock": {
                    if (!secured) {
                        return WRONG_PASSWORD;
                    }
                    String[] fields = {"killpwd", "accesspwd", "epcmem", "tidmem", "usermem"};
                    int[] locks = tag.locks.clone();
                    for (int i = 0; i < fields.length; i++) {
                        String value = options.get(fields[i]);
                        if (value == null || value.equals("x")) {
                            continue;
                        }
                        int lock = Integer.parseInt(value);
                        // Codes 1 and 3 are permanent and cannot be changed afterwards.
                        if (lock != locks[i] && (locks[i] == 1 || locks[i] == 3)) {
                            return MEMORY_LOCKED;
                        }
                        locks[i] = lock;
                    }
                    System.arraycopy(locks, 0, tag.locks, 0, locks.length);
                    return "";
                }
                case "blockpermalock": {
                    // Blocks from 16 * blockptr on: .dolock permalocks those the mask marks, else
                    // the reply is the mask of those already permalocked.
                    BitSet blocks = tag.permalocked.computeIfAbsent(bank, b -> new BitSet());
                    int first = Integer.parseInt(options.get("blockptr")) * 16;
                    String mask = options.get("blockmask") != null ? options.get("blockmask") : "";
                    if (!secured) {
                        return WRONG_PASSWORD;
                    }
                    if (!options.containsKey("dolock")) {
                        StringBuilder state = new StringBuilder();
                        for (int i = 0; i < Integer.parseInt(options.get("blockrange")) * 16; i += 16) {
                            int bits = 0;
                            for (int bit = 0; bit < 16; bit++) {
                                bits |= blocks.get(first + i + bit) ? 0x8000 >> bit : 0;
                            }
                            state.append(String.format("%04X", bits));
                        }
                        return "," + state;
                    }
                    BitSet marked = new BitSet();
                    for (int i = 0; i < mask.length() * 4; i++) {
                        marked.set(first + i, (Character.digit(mask.charAt(i / 4), 16) >> (3 - i % 4) & 1) == 1);
                    }
                    if (marked.length() * 4 > memory.length()) {
                        return MEMORY_OVERRUN;
                    }
                    blocks.or(marked);
                    return "";
                }
                default: {
                    // kill: the password given must be the tag's non-zero kill password
                    long killPassword = tag.password(0);
                    if (killPassword == 0 || password != killPassword) {
                        return WRONG_PASSWORD;
                    }
                    tag.killed = true;
                    return "";
                }
            }
        }
    }

    /** The operation's name in the reply's status label (blockerase: blockErase). */
    static String label(String word) {
        return word.equals("blockerase") ? "blockErase" : word.equals("blockpermalock") ? "blockPermaLock" : word;
    }

    /**
     * Gen2 lock codes: 0 open, 1 permanently open, 2 secured state only, 3 never. They guard
     * writes to EPC, TID and user memory, and reads and writes of the two passwords. Permalocked
     * blocks refuse writes.
     */
    private static boolean permitted(Tag tag, String bank, int from, int to, boolean secured, boolean write) {
        BitSet blocks = tag.permalocked.get(bank);
        if (write && blocks != null && !blocks.get(from / 4, (to + 3) / 4).isEmpty()) {
            return false;
        }
        List<Integer> fields = new ArrayList<>();
        if (bank.equals("reserved")) {
            if (from < 8) {
                fields.add(0);
            }
            if (to > 8) {
                fields.add(1);
            }
        } else if (write) {
            fields.add(bank.equals("epc") ? 2 : bank.equals("tid") ? 3 : 4);
        }
        for (int field : fields) {
            int lock = tag.locks[field];
            if (lock == 3 || (lock == 2 && !secured)) {
                return false;
            }
        }
        return true;
    }

    // --- configuration ---

    // Settings as the factory set them and as last saved to persistent memory (changeconfig)
    private final Map<String, String> factorySettings = new LinkedHashMap<>();
    private final Map<String, String> savedSettings = new LinkedHashMap<>();

    /**
     * Factory values of the settings the constructor leaves out: tag report fields, dynamic power,
     * unique tag report and the attributes (beeper volume 140, batch mode 1500, key layout 2269),
     * each attribute kept under "setattr <number>". The settings as they then stand are the
     * factory settings and the saved ones.
     */
    private void configurationDefaults() {
        settings.put("setreportconfig", " .excfirstseentime .exclastseentime .incpc .incrssi .excphase .excchannelindex .exctagseencount");
        settings.put("setdynamicpower", " .disable");
        settings.put("setuniquereport", " .disable");
        settings.put("setattr 140", " .atttype B .attvalue 0 .offset 0");
        settings.put("setattr 1500", " .atttype B .attvalue 0 .offset 0");
        settings.put("setattr 2269", " .atttype B .attvalue 0 .offset 0");
        factorySettings.putAll(settings);
        savedSettings.putAll(settings);
    }

    /**
     * Restarts the reader as a power cycle does: the settings last saved come back and unsaved
     * changes are lost. The region stays. The link is kept, so the app reads the reloaded settings
     * at once; call it while the app waits for no reply.
     */
    public void restart() {
        settings.clear();
        settings.putAll(savedSettings);
    }

    /**
     * Answers the configuration commands that are not a plain set: attributes, saving and
     * restoring the settings, and purging stored tags. Returns false for any other command.
     */
    private boolean configuration(Session session, String word, Map<String, String> options, String line) throws IOException {
        switch (word) {
            case "setattr":
                settings.put("setattr " + options.get("attnum"), line.substring(word.length()));
                session.status(word, OK);
                return true;
            case "getattrinfo":
                Map<String, String> attribute = options(currentSettings("setattr " + options.get("attnum")));
                if (attribute.isEmpty()) {
                    session.status(word, UNSUPPORTED);
                } else {
                    List<String> row = new ArrayList<>();
                    row.add(options.get("attnum") + "," + attribute.get("atttype") + "," + attribute.get("offset") + "," + attribute.get("attvalue"));
                    session.table(word, "AttNum:,Type:,Offset:,Value:", row);
                }
                return true;
            case "changeconfig":
                String mode = options.get("mode");
                if ("saveconfig".equals(mode)) {
                    savedSettings.clear();
                    savedSettings.putAll(settings);
                } else if ("restorefactorydefaults".equals(mode)) {
                    settings.clear();
                    settings.putAll(factorySettings);
                    savedSettings.clear();
                    savedSettings.putAll(factorySettings);
                } else {
                    session.status(word, UNSUPPORTED);
                    return true;
                }
                session.status(word, OK);
                return true;
            case "purgetags":
                // Tags are reported as they are seen; none are stored, so there is nothing to drop.
                session.status(word, OK);
                return true;
            default:
                return false;
        }
    }

    // --- locate and events ---

    /** RSSI (dBm) at which a located tag is reported 100 percent near, and 0 percent. */
    static final int NEAR_RSSI = -30, FAR_RSSI = -80;
    /** Battery level (percent) at or below which the reader reports its battery low. */
    static final int LOW_BATTERY = 10;
    /** Radio PA temperature (degrees C) from which the reader reports a high temperature. */
    static final int HIGH_PA_TEMPERATURE = 70;

    /** Work a test asked for, run on the session's answering thread, which writes every reply. */
    private interface Step {
        void run(Session session) throws IOException;
    }

    private final BlockingQueue<Step> posted = new LinkedBlockingQueue<>();
    /** Notifications the app included with protocolconfig (".inc<name>"), e.g. "batteryeventnotify". */
    private final Set<String> notifying = ConcurrentHashMap.newKeySet();
    private final Map<Tag, Integer> brandIds = new ConcurrentHashMap<>();
    // The tag being located (hex EPC and optional mask); multi-tag locate follows the select records.
    private String locateEpc, locateMask;
    private boolean multiLocate;
    // Totals of the running operation, reported in the operation end summary
    private long summaryStart;
    private int summaryRounds, summaryTags;

    /** Presses (true) or releases the handheld trigger. */
    public void trigger(boolean pressed) {
        notifyApp("triggereventnotify", "Notification:TriggerEvent,TriggerValue:" + (pressed ? 0 : 1) + ",TriggerType:0");
    }

    /** The battery changes to the given level and charging state. */
    public void setBattery(int level, boolean charging) {
        batteryLevel = level;
        this.charging = charging;
        String cause = batteryLevel <= LOW_BATTERY ? "Low" : this.charging ? "Charging" : "Discharging";
        notifyApp("batteryeventnotify", "Notification:BatteryEvent,Cause:" + cause + ",Level:" + batteryLevel + ",Charging:" + (this.charging ? 1 : 0));
    }

    /** The supply changes to the given voltage (V) and current (A); the power is their product. */
    public void setPower(float voltage, float current) {
        this.voltage = voltage;
        this.current = current;
        notifyApp("powereventnotify", "Notification:PowerEvent,Cause:Change,Voltage:" + voltage + ",Current:" + current + ",Power:" + voltage * current);
    }

    /** The ambient and radio PA temperatures change (degrees C). */
    public void setTemperature(int ambient, int pa) {
        ambientTemperature = ambient;
        paTemperature = pa;
        String cause = pa >= HIGH_PA_TEMPERATURE ? "High" : "Normal";
        notifyApp("temperatureeventnotify", "Notification:TemperatureEvent,Cause:" + cause + ",AmbTemp:" + ambient + ",PATemp:" + pa);
    }

    /** The sled joins a Wi-Fi network. */
    public void joinWifi(String ssid) {
        notifyApp("wpaeventnotify", "Notification:WPAEvent,Type:CONNECTED,ssid:" + ssid);
    }

    /**
     * The reader starts an inventory in batch mode on its own (its trigger pulled), keeping the tags
     * it reads; it runs until the app aborts it.
     */
    public void startBatchInventory(boolean repeatTrigger) {
        posted.add(session -> {
            operation = "batch";
            operationEnd = Long.MAX_VALUE;
            startSummary(System.currentTimeMillis());
            if (notifying.contains("batchmodeeventnotify")) {
                session.send("Notification:BatchModeEvent,Repeat:" + (repeatTrigger ? 1 : 0));
            }
        });
    }

    /** The NXP brand identifier the tag answers a brand check with; tags without one fail every check. */
    public void setBrandId(Tag tag, int brandId) {
        brandIds.put(tag, brandId);
    }

    private void notifyApp(String notification, String line) {
        posted.add(session -> {
            if (notifying.contains(notification)) {
                session.send(line);
            }
        });
    }

    private void runPosted(Session session) throws IOException {
        for (Step step = posted.poll(); step != null; step = posted.poll()) {
            step.run(session);
        }
    }

    /** Records the ".inc...notify" and ".exc...notify" options of a protocolconfig command. */
    private void noteNotifications(Map<String, String> options) {
        for (String option : options.keySet()) {
            if (option.endsWith("notify") && option.startsWith("inc")) {
                notifying.add(option.substring(3));
            } else if (option.endsWith("notify") && option.startsWith("exc")) {
                notifying.remove(option.substring(3));
            }
        }
    }

    /**
     * locatetag .epc E .epm M reports the proximity of the tag with that EPC each round until abort;
     * locatetag .multienable that of every tag the select records match. brandcheck .brandid B runs
     * once over the tags and reports for each whether its brand identifier is B (.epclength is not
     * used).
     */
    private void locateOrCheck(Session session, String word, Map<String, String> options) throws IOException {
        long now = System.currentTimeMillis();
        startSummary(now);
        operationEnd = Long.MAX_VALUE;
        if (word.equals("brandcheck")) {
            int brandId = Integer.parseInt(options.get("brandid"));
            session.send("Command:brandcheck,Status:" + OK + ",EPCId:,BrandIdStatus:");
            if (notifyStart) {
                session.send("Notification:StartOperation");
            }
            operation = word;
            for (Tag tag : tags) {
                if (!tag.isKilled()) {
                    session.send(",," + tag.epc() + "," + Integer.valueOf(brandId).equals(brandIds.get(tag)));
                    summaryTags++;
                }
            }
            summaryRounds = 1;
            session.endOperation();
            return;
        }
        locateEpc = options.get("epc");
        locateMask = options.get("epm");
        multiLocate = options.containsKey("multienable");
        session.send("Command:locatetag,Status:" + OK + ",Proximitypercent:");
        if (notifyStart) {
            session.send("Notification:StartOperation");
        }
        operation = word;
        nextRound = now + AIR_MILLIS;
    }

    /** One locate round: the proximity of each located tag, from its RSSI. */
    private void locateRound(Session session) throws IOException {
        for (Tag tag : tags) {
            if (!tag.isKilled() && (multiLocate ? selected(tag) : sameEpc(tag.epc(), locateEpc, locateMask))) {
                int percent = (tag.rssi - FAR_RSSI) * 100 / (NEAR_RSSI - FAR_RSSI);
                session.send(",," + Math.max(0, Math.min(100, percent)));
                summaryTags++;
            }
        }
        summaryRounds++;
    }

    /** Whether the EPC equals the wanted one in every hex digit the mask (default all ones) keeps. */
    static boolean sameEpc(String epc, String wanted, String mask) {
        if (wanted == null || epc.length() != wanted.length()) {
            return false;
        }
        for (int i = 0; i < epc.length(); i++) {
            int bits = mask != null && i < mask.length() ? Character.digit(mask.charAt(i), 16) : 0xF;
            if ((Character.digit(epc.charAt(i), 16) & bits) != (Character.digit(wanted.charAt(i), 16) & bits)) {
                return false;
            }
        }
        return true;
    }

    /** Whether any select record (bank, start bit, pattern, length in bits) matches the tag. */
    private boolean selected(Tag tag) {
        for (String record : currentSettings("setselectrecords").split("\\.selectrecord")) {
            Map<String, String> select = options("selectrecord" + record);
            if (select.get("matchpattern") == null) {
                continue;
            }
            String memory = tag.bank(select.containsKey("maskbank") ? select.get("maskbank") : "epc");
            int start = Integer.parseInt(select.get("maskstartpos")) / 4;
            int length = Math.min(Integer.parseInt(select.get("matchlength")) / 4, select.get("matchpattern").length());
            if (start + length <= memory.length()
                    && memory.substring(start, start + length).equalsIgnoreCase(select.get("matchpattern").substring(0, length))) {
                return true;
            }
        }
        return false;
    }

    private void startSummary(long now) {
        summaryStart = now;
        summaryRounds = 0;
        summaryTags = 0;
    }

    /** Counts an inventory round that reported every live tag. */
    private void countRound() {
        summaryRounds++;
        for (Tag tag : tags) {
            if (!tag.isKilled()) {
                summaryTags++;
            }
        }
    }

    private void sendSummary(Session session) throws IOException {
        if (notifying.contains("operendsummarynotify")) {
            session.send("Notification:OperEndSummary,TotalRounds:" + summaryRounds + ",TotalTags:" + summaryTags
                    + ",TotalTimeuS:" + (System.currentTimeMillis() - summaryStart) * 1000);
        }
    }

    // --- network, diagnostics, gen2v2, nxp ---

    /** Wi-Fi profiles the reader keeps; adding one more is refused as an SSID count overflow. */
    public static final int MAX_WIFI_PROFILES = 8;
    /** Longest SSID a profile takes (IEEE 802.11: 32 octets). */
    static final int MAX_SSID_CHARS = 32;
    /** Longest command line the reader takes, in characters, not counting the line end. */
    static final int MAX_LINE_CHARS = 1024;
    static final String TOO_LONG = "Max Allowed Size Excceded Max characters ";
    static final String PROFILE_OVERFLOW = "WIFI Error - SSID count overflow";
    static final String NOT_FOUND = "Not Found";
    static final String SEQUENCE_FULL = "Max Limit reached for Access Sequence";
    static final String NO_KEY = "Crypto Key Not Set";

    /** A wireless network in the reader's range: scans list it; a profile of its SSID joins it. */
    public static final class WifiNetwork {
        final String ssid, mac, protocol;
        final int level;

        public WifiNetwork(String ssid, String mac, String protocol, int level) {
            this.ssid = ssid;
            this.mac = mac;
            this.protocol = protocol;
            this.level = level;
        }
    }

    public final List<WifiNetwork> wifiNetworks = new CopyOnWriteArrayList<>();
    /** Battery state the reader reports in device status, health and statistics. */
    public volatile int batteryLevel = 80, batteryHealth = 96, cycleCount = 112;
    public volatile boolean charging;
    public volatile float voltage = 3.9f, current = -0.35f;
    public volatile int ambientTemperature = 31, paTemperature = 42;
    /** Bluetooth mode the reader's host port runs (btconfig .mode). */
    public volatile String bluetoothMode = "spp_server";
    /** Targets of the reader's logs, by log option (log .option .target); 0 is off. */
    public final Map<String, String> logTargets = new java.util.concurrent.ConcurrentHashMap<>();
    /** Certificates the reader holds: name to PEM text. */
    public final Map<String, String> certificates = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, String> wifiProfiles = new LinkedHashMap<>();
    private boolean wifiOn = true;
    private String wifiJoined;
    private String friendlyName;
    private final Map<String, String> network = new LinkedHashMap<>();
    private String certificateReceiving;
    private StringBuilder certificateText;
    private final Map<String, Map<String, String>> endpoints = new LinkedHashMap<>();
    private String lastEndpoint, activeEndpoint;
    private String iotConfig = "";
    private List<String> sequence, sequenceBuilt;
    private final Map<Tag, String> responseBuffers = new java.util.concurrent.ConcurrentHashMap<>();
    // Gen2v2 keys of each tag, by key slot
    private final Map<Tag, Map<String, String>> cryptoKeys = new java.util.concurrent.ConcurrentHashMap<>();

    /** Gives a tag the key of one Gen2v2 key slot (hex); crypto and authenticate use it. */
    public void setCryptoKey(Tag tag, int keyId, String hex) {
        cryptoKeys.computeIfAbsent(tag, t -> new java.util.concurrent.ConcurrentHashMap<>()).put(String.valueOf(keyId), hex.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Answers the network, device management, access sequence and Gen2v2 commands, and takes the
     * text of a certificate being added. Returns false for any other command.
     */
    private boolean device(Session session, String word, String line, Map<String, String> options) throws IOException {
        if (certificateReceiving != null) {
            certificateText.append(line).append('\n');
            if (line.startsWith("-----END")) {
                certificates.put(certificateReceiving, certificateText.toString());
                certificateReceiving = null;
                session.send("Command:wpaconfig,Status:OK,Option:.operation new");
            }
            return true;
        }
        if (sequence != null && !word.equals("endaccesssequence")) {
            if (!word.equals("read") && !word.equals("write") && !word.equals("lock") && !word.equals("kill")) {
                session.status(word, UNSUPPORTED);
            } else if (sequence.size() >= Integer.parseInt(capabilities.get("MAX_ACCESS_SEQUENCE"))) {
                session.status(word, SEQUENCE_FULL);
            } else {
                sequence.add(line);
                session.status(word, OK);
            }
            return true;
        }
        List<String> rows = new ArrayList<>();
        switch (word) {
            case "wificonfig":
                if (options.containsKey("noexec")) {
                    rows.add(wifiOn ? "On" : "Off");
                    session.table(word, "NxpModuleStatus:", rows);
                    return true;
                }
                wifiOn = options.containsKey("power_on") || (wifiOn && !options.containsKey("power_off"));
                session.status(word, OK);
                return true;
            case "wpaconfig":
                wpaconfig(session, options);
                return true;
            case "network":
                if (options.containsKey("status")) {
                    for (Map.Entry<String, String> entry : network.entrySet()) {
                        rows.add(entry.getKey() + "," + entry.getValue());
                    }
                    // The engine asks for DHCP by sending the address 0.0.0.0.
                    rows.add("dhcp," + ("0.0.0.0".equals(network.get("ipaddr")) ? "enable" : "disable"));
                    session.table(word, "Name:,Value:", rows);
                } else {
                    if ("0.0.0.0".equals(options.get("ipaddr"))) {
                        network.clear();
                    }
                    for (String name : new String[]{"ipaddr", "netmask", "gateway", "dns"}) {
                        if (options.get(name) != null) {
                            network.put(name, options.get(name));
                        }
                    }
                    session.status(word, OK);
                }
                return true;
            case "btconfig":
                bluetoothMode = options.get("mode");
                // The host port mode is also the reader's attribute 1587 (0 serial port, 3 HID).
                settings.put("setattr 1587", " .atttype B .attvalue " + ("hid_server".equals(bluetoothMode) ? 3 : 0) + " .offset 0");
                session.status(word, OK);
                return true;
            case "log":
                if (options.get("target") != null) {
                    logTargets.put(options.get("option"), options.get("target"));
                }
                session.status(word, OK);
                return true;
            case "getdeviceinfo":
                // Device status comes back as the events the request names, with no status line.
                if (options.containsKey("battery")) {
                    session.send("Notification:BatteryEvent,Cause:Request,Level:" + batteryLevel + ",Charging:" + (charging ? 1 : 0));
                }
                if (options.containsKey("power")) {
                    session.send(String.format(Locale.ENGLISH, "Notification:PowerEvent,Cause:Request,Voltage:%.2f,Current:%.2f,Power:%.2f",
                            voltage, current, voltage * Math.abs(current)));
                }
                if (options.containsKey("temperature")) {
                    session.send("Notification:TemperatureEvent,Cause:Request,AmbTemp:" + ambientTemperature + ",PATemp:" + paTemperature);
                }
                return true;
            case "cmfriendlyname":
                if (options.get("sn") != null) {
                    friendlyName = options.get("sn");
                    session.status(word, OK);
                } else {
                    rows.add(friendlyName != null ? friendlyName : capabilities.get("MODEL_NAME") + "_" + capabilities.get("SERIAL_NUMBER"));
                    session.table(word, "FriendlyName:", rows);
                }
                return true;
            case "getpowerstate":
                String state = options(currentSettings("setpowerstate")).get("state");
                rows.add(state != null ? state : "2");
                session.table(word, "Power_State:", rows);
                return true;
            case "getbatteryhealth":
                rows.add(String.valueOf(batteryHealth));
                session.table(word, "BatteryHealth:", rows);
                return true;
            case "getgiftedbattattributes":
                batteryStatistics(rows);
                session.table(word, "Name:,Value:", rows);
                return true;
            case "certificateconfig":
                certificateconfig(session, options);
                return true;
            case "endpointconfig":
                endpointconfig(session, line, options);
                return true;
            case "getendpointnames":
                rows.addAll(endpoints.keySet());
                session.table(word, "Endpointnames:", rows);
                return true;
            case "iotconfig":
                if (options.containsKey("noexec")) {
                    session.send("Command:iotconfig .noexec" + iotConfig);
                    return true;
                }
                for (String endpoint : options.values()) {
                    if (!endpoints.containsKey(endpoint)) {
                        session.status(word, NOT_FOUND);
                        return true;
                    }
                }
                iotConfig = line.substring(word.length());
                session.status(word, OK);
                return true;
            case "beginaccesssequence":
                sequence = new ArrayList<>();
                session.status(word, OK);
                return true;
            case "endaccesssequence":
                sequenceBuilt = sequence;
                sequence = null;
                session.status(word, OK);
                return true;
            case "execaccesssequence":
                if (sequenceBuilt == null) {
                    session.status(word, NOT_FOUND);
                } else {
                    execSequence(session, options);
                }
                return true;
            case "authenticate":
            case "readbuffer":
            case "untraceable":
            case "crypto":
                gen2v2(session, word, options);
                return true;
            default:
                return false;
        }
    }

    /**
     * The wpaconfig options: profiles (add, delete, save, list), joining a network (connect,
     * disconnect), scan, status and the certificate list (upload). Replies name the option as
     * their command.
     */
    private void wpaconfig(Session session, Map<String, String> options) throws IOException {
        String option = String.valueOf(options.get("option"));
        String ssid = options.get("ssid") != null ? options.get("ssid").replace("\"", "") : null;
        String status = OK;
        List<String> rows = new ArrayList<>();
        switch (option) {
            case "add":
                if (ssid == null || ssid.length() > MAX_SSID_CHARS) {
                    status = TOO_LONG + MAX_SSID_CHARS;
                } else if (!wifiProfiles.containsKey(ssid) && wifiProfiles.size() >= MAX_WIFI_PROFILES) {
                    status = PROFILE_OVERFLOW;
                } else {
                    wifiProfiles.put(ssid, options.get("password") != null ? options.get("password") : "");
                }
                break;
            case "delete":
                if (wifiProfiles.remove(ssid) == null) {
                    status = NOT_FOUND;
                } else if (ssid.equals(wifiJoined)) {
                    wifiJoined = null;
                }
                break;
            case "connect":
                // Without an SSID the reader joins the strongest network it has a profile for.
                WifiNetwork best = null;
                for (WifiNetwork candidate : wifiNetworks) {
                    if (wifiProfiles.containsKey(candidate.ssid) && (ssid == null || ssid.equals(candidate.ssid))
                            && (best == null || candidate.level > best.level)) {
                        best = candidate;
                    }
                }
                if (!wifiOn || best == null) {
                    status = NOT_FOUND;
                } else {
                    wifiJoined = best.ssid;
                }
                break;
            case "disconnect":
                wifiJoined = null;
                break;
            case "scan":
                if (wifiOn) {
                    for (WifiNetwork network : wifiNetworks) {
                        rows.add("," + network.ssid + "," + network.mac + "," + network.protocol + "," + network.level);
                    }
                }
                session.table("wpaconfig", "Option:scan,ssid:,macaddress:,Protocol:,Level:", rows);
                return;
            case "list":
                for (Map.Entry<String, String> profile : wifiProfiles.entrySet()) {
                    rows.add("," + (profile.getKey().equals(wifiJoined) ? "connect" : "disconnect") + "," + profile.getKey() + "," + profile.getValue());
                }
                session.table("wpaconfig", "Option:list,state:,ssid:,Password:", rows);
                return;
            case "status":
                rows.add(",wifi," + (wifiOn ? "on" : "off"));
                rows.add(",STATE," + (wifiJoined != null ? "connected" : "disconnected"));
                if (wifiJoined != null) {
                    rows.add(",ssid," + wifiJoined);
                }
                session.table("wpaconfig", "Option:status,Name:,Value:", rows);
                return;
            case "upload":
                for (String name : new java.util.TreeSet<>(certificates.keySet())) {
                    rows.add("," + name);
                }
                session.table("wpaconfig", "Option:upload,Name:", rows);
                return;
            case "save":
                break;
            default:
                status = UNSUPPORTED;
                break;
        }
        session.send("Command:wpaconfig,Status:" + status + ",Option:" + option);
    }

    /**
     * certificateconfig adds a certificate (its PEM text follows the command), deletes one or all,
     * lists or saves them. The command belongs to the wpaconfig family: the reply names the
     * operation as its option. An added certificate is acknowledged once its text has arrived.
     */
    private void certificateconfig(Session session, Map<String, String> options) throws IOException {
        String operation = String.valueOf(options.get("operation"));
        String name = options.get("name");
        String status = OK;
        if (operation.equals("new")) {
            certificateReceiving = name;
            certificateText = new StringBuilder();
            return;
        } else if (operation.equals("delete") && name == null) {
            certificates.clear();
        } else if (operation.equals("delete") && certificates.remove(name) == null) {
            status = NOT_FOUND;
        }
        session.send("Command:wpaconfig,Status:" + status + ",Option:.operation " + operation);
    }

    /**
     * endpointconfig creates, updates, deletes or activates a named endpoint, or with .noexec
     * reports one (the active one when no name is given). A follow-up line of a configuration
     * split to fit the line limit carries no name and updates the endpoint named last.
     */
    private void endpointconfig(Session session, String line, Map<String, String> options) throws IOException {
        String name = options.get("epname") != null ? options.get("epname") : lastEndpoint;
        if (options.containsKey("noexec")) {
            Map<String, String> endpoint = endpoints.get(options.get("epname") != null ? options.get("epname") : activeEndpoint);
            StringBuilder reply = new StringBuilder("Command:endpointconfig .noexec");
            if (endpoint != null) {
                for (Map.Entry<String, String> option : endpoint.entrySet()) {
                    reply.append(" .").append(option.getKey()).append(option.getValue() != null ? " " + option.getValue() : "");
                }
            }
            session.send(reply.toString());
            return;
        }
        String operation = options.get("operation");
        String status = OK;
        if (line.length() > MAX_LINE_CHARS) {
            status = TOO_LONG + MAX_LINE_CHARS;
        } else if ("new".equals(operation)) {
            endpoints.put(name, new LinkedHashMap<String, String>());
        } else if (!endpoints.containsKey(name)) {
            status = NOT_FOUND;
        } else if ("delete".equals(operation)) {
            endpoints.remove(name);
        } else if ("activate".equals(operation)) {
            activeEndpoint = name;
        }
        if (status.equals(OK) && endpoints.containsKey(name)) {
            lastEndpoint = name;
            options.remove("operation");
            endpoints.get(name).putAll(options);
        }
        session.status("endpointconfig", status);
    }

    /** The battery statistics rows (name, value); the battery holds 3400 mAh when new. */
    private void batteryStatistics(List<String> rows) {
        int fullCharge = 3400 * batteryHealth / 100;
        String[][] values = {
                {"STATUS", "0"}, {"VOLTAGE", String.valueOf(Math.round(voltage * 1000))},
                {"CURRENT", String.valueOf(Math.round(current * 1000))}, {"PERCENTAGE", String.valueOf(batteryLevel)},
                {"STATE_OF_HEALTH", String.valueOf(batteryHealth)}, {"PACK_TEMPERATURE", String.valueOf(ambientTemperature)},
                {"MODEL_NUMBER", "BT-" + capabilities.get("MODEL_NAME")}, {"MANUFACTURE_DATE", "2024-01-15"},
                {"FULL_CHARGE_CAPACITY", String.valueOf(fullCharge)}, {"CYCLE_COUNT", String.valueOf(cycleCount)},
                {"SERIAL_NUMBER", "4711"}, {"TIME_TO_FULL_CHARGE", charging ? String.valueOf((100 - batteryLevel) * 2) : "0"},
                {"CHARGING_Y_N", charging ? "1" : "0"}, {"REMAINING_CAPACITY", String.valueOf(fullCharge * batteryLevel / 100)},
                {"CHARGE_STATUS", charging ? "1" : "0"}, {"DESIGN_CAPACITY", "3400"}, {"ID", capabilities.get("SERIAL_NUMBER")}};
        for (String[] value : values) {
            rows.add("GIFTED_BATTERY_" + value[0] + "," + value[1]);
        }
    }

    /** The live tags that the access criteria select, when the command names them. */
    private List<Tag> selected(Map<String, String> options) {
        Map<String, String> criteria = options.containsKey("criteriaindex") ? options(currentSettings("setaccesscriteria")) : null;
        List<Tag> result = new ArrayList<>();
        for (Tag tag : tags) {
            if (!tag.isKilled() && (criteria == null || (matches(tag, criteria, "filter1") && matches(tag, criteria, "filter2")))) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * Runs the operations of the access sequence on each selected tag, in order; a tag's line
     * ends at its first failed operation.
     */
    private void execSequence(Session session, Map<String, String> options) throws IOException {
        StringBuilder labels = new StringBuilder("EPCId:");
        List<Map<String, String>> steps = new ArrayList<>();
        for (String step : sequenceBuilt) {
            String word = step.split(" ", 2)[0].toLowerCase(Locale.ENGLISH);
            Map<String, String> stepOptions = options(step);
            stepOptions.put("", word);
            steps.add(stepOptions);
            String bank = stepOptions.get("bank") != null ? stepOptions.get("bank") : "epc";
            labels.append(",").append(word).append("Status:").append(word.equals("read") || word.equals("write") ? "," + bank : "");
        }
        session.send("Command:execaccesssequence,Status:" + OK + "," + labels);
        if (notifyStart) {
            session.send("Notification:StartOperation");
        }
        for (Tag tag : selected(options)) {
            StringBuilder row = new StringBuilder(",," + tag.epc());
            for (Map<String, String> step : steps) {
                String word = step.get("");
                String result = access(word, step, tag, step.get("bank") != null ? step.get("bank") : "epc");
                row.append(",").append(result);
                if (!result.isEmpty() && !result.startsWith(",")) {
                    break;
                }
            }
            session.send(row.toString());
        }
        session.endOperation();
    }

    /**
     * The Gen2v2 commands, on each selected tag. Authenticate answers the message with the
     * message XOR the tag's key 0 (the stand-in's crypto suite 0) and may store the answer in the
     * tag's response buffer, which readbuffer reads. Untraceable, in the secured state, sets the
     * EPC length the tag backscatters (the L bits of its PC). Crypto answers the challenge XOR the
     * key of the slot named, followed by the user memory blocks (4 words each) it asks for,
     * ciphered with the same key unless the protection mode is 0.
     */
    private void gen2v2(Session session, String word, Map<String, String> options) throws IOException {
        session.send("Command:" + word + ",Status:" + OK + ",EPCId:,result:,response:");
        if (notifyStart) {
            session.send("Notification:StartOperation");
        }
        for (Tag tag : selected(options)) {
            String result = "";
            String response = "";
            synchronized (tag) {
                long password = options.get("password") != null ? Long.parseLong(options.get("password"), 16) : 0;
                Map<String, String> keys = cryptoKeys.get(tag);
                String key = keys == null ? null : keys.get(word.equals("crypto") ? options.get("keyid") : "0");
                switch (word) {
                    case "authenticate":
                        if (key == null || !"0".equals(options.get("csi"))) {
                            result = NO_KEY;
                            break;
                        }
                        // Real Gen2v2 tags answer Authenticate with a block cipher such as
                        // AES-128; here the answer is only the message XOR the key, so these
                        // responses stand for nothing a real tag would send.
                        response = xor(options.get("msgdata"), key);
                        if (options.containsKey("storeresp")) {
                            responseBuffers.put(tag, response);
                            response = options.containsKey("sentresp") ? response : "";
                        }
                        break;
                    case "readbuffer":
                        String buffer = responseBuffers.containsKey(tag) ? responseBuffers.get(tag) : "";
                        int from = Integer.parseInt(options.get("wordptr")) * 4;
                        int to = from + Integer.parseInt(options.get("bitcount")) / 4;
                        if (to > buffer.length()) {
                            result = MEMORY_OVERRUN;
                        } else {
                            response = buffer.substring(from, to);
                        }
                        break;
                    case "untraceable":
                        if (password != tag.password(2)) {
                            result = WRONG_PASSWORD;
                        } else if (options.get("epclen") != null) {
                            String epcBank = tag.bank("epc");
                            int pc = Integer.parseInt(epcBank.substring(4, 8), 16) & 0x07FF | Integer.parseInt(options.get("epclen")) << 11;
                            tag.setBank("epc", epcBank.substring(0, 4) + String.format("%04X", pc) + epcBank.substring(8));
                        }
                        break;
                    default:
                        int offset = Integer.parseInt(options.get("offset")) * 4;
                        String blocks = tag.bank("user").substring(Math.min(offset, tag.bank("user").length()));
                        int length = Integer.parseInt(options.get("bc")) * 16;
                        if (key == null) {
                            result = NO_KEY;
                        } else if (length > blocks.length()) {
                            result = MEMORY_OVERRUN;
                        } else {
                            blocks = blocks.substring(0, length);
                            // The challenge reply and the ciphered blocks are plain XOR with the
                            // key, repeated as needed, not the cipher a real Gen2v2 tag applies.
                            response = xor(options.get("challenge"), key) + ("0".equals(options.get("protmode")) ? blocks : xor(blocks, key));
                        }
                        break;
                }
            }
            session.send(",," + tag.epc() + "," + result + "," + response);
        }
        session.endOperation();
    }

    /** Hex data XOR a hex key, the key repeated as often as the data needs. */
    static String xor(String data, String key) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            out.append(Character.toUpperCase(Character.forDigit(
                    Character.digit(data.charAt(i), 16) ^ Character.digit(key.charAt(i % key.length()), 16), 16)));
        }
        return out.toString();
    }
}
