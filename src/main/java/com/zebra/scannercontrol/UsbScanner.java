/*
 * Drives a barcode scanner over Android USB host: commands go out as HID output reports through
 * control transfers, or as bulk writes for some flash records, while two background threads read
 * what the device sends back. run() reads 32-byte HID input reports and dispatches them by report
 * ID. Status reports wake the sender waiting on statusLock, management replies collect in
 * mgmtBuffer and wake the waiter on mgmtDataLock, and decode reports are reassembled into barcode
 * events. A second thread reads the vendor-specific bulk interface, alternating 32-byte header
 * reads with data reads of at most 1024 bytes to rebuild images and video frames. initialize opens
 * and claims the interfaces and starts both readers before its setup calls. The two locks,
 * statusCode and the four byte streams are static, so every instance shares them.
 */
package com.zebra.scannercontrol;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Holds the USB handles for one device and the reassembly state for the bulk image and video
 * streams. It is Runnable so that enableRsmDecodeData can start the HID reader loop in run() on
 * its own thread.
 */
class UsbScanner extends AbstractScanner implements Runnable {
    /**
     * Monitor that a HID sender holds from its write until its wait ends; processStatus notifies
     * it from the reader thread. It is static, so every instance and thread shares it.
     */
    private static final Object statusLock = new Object();
    /**
     * Monitor for the second wait in sendMgmtReport; processMgmtData notifies it when a management
     * reply is complete and is not an opcode-48 event.
     */
    private static final Object mgmtDataLock = new Object();
    /**
     * Result of the most recent exchange: -1 before any status arrives, -2 when the write fails, 1
     * after a successful bulk write, and otherwise the status byte that processStatus copies in.
     * Senders compare it with 1 for success.
     */
    private static int statusCode;
    private static String logTag3;
    /**
     * Collects decode chunks across multi-packet reports. Both processDecodeData and
     * processLargeDecodeData write to it, and it is reset after each completed barcode.
     */
    private static ByteArrayOutputStream decodeBuffer;
    /**
     * Accumulates management reply chunks. It is emptied either by processMgmtData for opcode-48
     * events or by transmit after it copies the reply into the response.
     */
    private static ByteArrayOutputStream mgmtBuffer;
    /**
     * Assembles one image from bulk data. processImageData appends to it and clears it once
     * imageTotalLength bytes have arrived.
     */
    private static ByteArrayOutputStream imageBuffer;
    /**
     * Assembles one video frame, sized by videoTotalLength, and is cleared after each completed
     * frame.
     */
    private static ByteArrayOutputStream videoBuffer;
    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private UsbInterface hidInterface;
    private UsbInterface bulkInterface;
    /**
     * hidInEndpoint feeds run() and bulkOutEndpoint takes bulk flash writes. imageEndpoint and
     * videoEndpoint are the bulk IN endpoints, which enableRsmDecodeData assigns by their position
     * in the interface.
     */
    private UsbEndpoint hidInEndpoint, bulkOutEndpoint,imageEndpoint,videoEndpoint;
    /**
     * These are two separate connections to the same device, one for each claimed interface.
     * writeData and run() use hidConnection, while the bulk thread and writeDataBulk use
     * bulkConnection. A connection stays null when its interface is missing or can't be claimed,
     * and the matching writer then returns -1.
     */
    private UsbDeviceConnection hidConnection, bulkConnection;
    private UsbRequest hidRequest ,imageRequest,videoRequest;
    /**
     * Only the bulk reader polls readerRunning. A header flag set to true means the next completed
     * read on that endpoint is parsed as a 32-byte header rather than as data.
     */
    private boolean readerRunning=true, bulkFirmwareUpdateAvailable,imageHeaderPending=true,videoHeaderPending=true ;
    private String guid, internalName;
    /**
     * The totals come from the last parsed header, and the received counts go back to 0 when a
     * unit completes. Both header parsers write imageType.
     */
    private int imageTotalLength, videoTotalLength,imageBytesReceived,videoBytesReceived,imageType=0;

    /**
     * Only hidConnection is taken from with. The shared decode and management streams are
     * replaced, but the image and video streams are left as they are, and the endpoints, bulk
     * connection and device stay unset.
     */
    public UsbScanner(Context context, UsbScanner with) {
        super(context);
        logTag3 = UsbScanner.class.getSimpleName();
        decodeBuffer = new ByteArrayOutputStream();
        mgmtBuffer = new ByteArrayOutputStream();
        hidConnection = with.hidConnection;
    }

    /**
     * Delegates entirely to the base copy constructor. No USB handles or streams are set here, so
     * the static streams keep whatever earlier constructors created.
     */
    public UsbScanner(AbstractScanner copyFrom) {
        super(copyFrom);
    }

    /**
     * Creates fresh copies of all four static streams, which discards any partial data that other
     * instances had left in them.
     */
    public UsbScanner(Context context) {
        super(context);
        logTag3 = UsbScanner.class.getSimpleName();
        decodeBuffer = new ByteArrayOutputStream();
        mgmtBuffer = new ByteArrayOutputStream();
        imageBuffer = new ByteArrayOutputStream();
        videoBuffer = new ByteArrayOutputStream();
    }

    /**
     * Places a one-byte selector at index 7 of a fixed 9-byte management packet and sends it as a
     * single report that waits for reply data. The result follows sendMgmtReport, so 1 means
     * status 1 came back.
     */
    private int sendMgmtQuery(byte by) {
        byte[] arrayOfByte = new byte[]{(byte) 0, (byte) 9, (byte) 5, (byte) 0, (byte) 23,
                (byte) 112, (byte) 88, by, (byte) 0};
        return sendMgmtReport(arrayOfByte, true, false, true);
    }

    /**
     * Writes one chunk to the bulk OUT endpoint without waiting for any status report. The result
     * is 1 when bulkTransfer reports bytes written, and -2 otherwise, including when
     * bulkConnection is null. The sendStatus argument is not read.
     */
    private int sendMgmtReportBulk(byte[] fwFileContents, boolean sendStatus) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "mgmtOutputReportBulk started.");
        statusCode = -1;

        synchronized (statusLock) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "mgmtOutputReportBulk write command in bulk channel");
            if (writeDataBulk(fwFileContents) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "mgmtOutputReportBulk command write successful in Bulk channel.");
                statusCode = 1;
            } else {
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "mgmtOutputReportBulk returning " + statusCode);
        return statusCode;
    }

    /**
     * Builds a 32-byte output report: report ID 0x0D in byte 0, flags in byte 1, payload length in
     * byte 3 and the payload from byte 4. mgmtPacket may therefore hold at most 28 bytes, and
     * longer arrays make arraycopy throw. It then writes the report and waits up to 5 s for a
     * status; with waitForData and status 1 it waits up to another 5 s for reply data. Returns
     * statusCode: the status byte, -1 when none arrived in time, or -2 when the write failed.
     */
    private int sendMgmtReport(byte[] mgmtPacket, boolean first, boolean continuation, boolean waitForData) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "mgmtOutputReport started.");
        statusCode = -1;

        byte[] reportPacket = new byte[32];
        reportPacket[0] = 0x0D;

        // Flag byte as transmit uses it: 0xC0 starts a multi-report message, 0x40 is a complete
        // single report, 0x80 is a middle chunk, and 0x00 is the final chunk of a multi-report
        // message.
        if (first && continuation)
            reportPacket[1] = (byte) 0xC0;
        else if (first)
            reportPacket[1] = (byte) 0x40;
        else if (continuation)
            reportPacket[1] = (byte) 0x80;
        else
            reportPacket[1] = (byte) 0x00;

        reportPacket[2] = (byte) 0x00;
        // The cast keeps the low 8 bits, which is enough for any length up to the 28-byte limit.
        reportPacket[3] = (byte) mgmtPacket.length;

        System.arraycopy(mgmtPacket, 0, reportPacket, 4, mgmtPacket.length);

        // The write happens inside the lock, and processStatus must take the same lock to notify.
        // A status that arrives early therefore waits for wait() to release the lock instead of
        // signalling nobody.
        synchronized (statusLock) {

            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "mgmtOutputReport write command in hid channel");
            if (writeData(reportPacket) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "mgmtOutputReport command write successful. Wait for Status.");
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "mgmtOutputReport wait until IN_STATUS notify");
                    // wait(5000) also returns on timeout or a spurious wakeup without any notify.
                    // In that case statusCode stays -1 unless processStatus has already
                    // overwritten it.
                    statusLock.wait(5000);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "mgmtOutputReport Waiting completed");

                    // Reply data is awaited only after a success status. Any other status returns
                    // at once with that code.
                    if (statusCode == 1 && waitForData) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "mgmtOutputReport STATUS is  SNAPI_STATUS_SUCCESS. Wait for output data");
                        // This wait starts only after the status wait has ended, and notify wakes
                        // only threads that are already waiting. The return value does not show
                        // whether data arrived, so callers read mgmtBuffer as it stands.
                        synchronized (mgmtDataLock) {
                            try {
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                        "mgmtOutputReport wait until IN_MGMT_DATA notify");
                                mgmtDataLock.wait(5000);
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                        "mgmtOutputReport Waiting completed. Data received");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // -2 separates a failed write from a timeout (-1). writeData returns -1 when there
                // is no connection, or a failed control transfer result.
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "mgmtOutputReport returning " + statusCode);
        return statusCode;
    }

    /**
     * Sends a 2-byte report with ID 0x02 and the aim byte, then waits up to 5 s for its status; no
     * reply data is awaited. transmit passes 0x00 for opcode 2002 and 0x01 for 2003.
     */
    private int sendAimControl(byte control) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "aimControlOutputReport started.");
        statusCode = -1;

        byte[] reportPacket = new byte[2];
        reportPacket[0] = (byte) 0x02;
        reportPacket[1] = control;

        synchronized (statusLock) {
            if (writeData(reportPacket) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "aimControlOutputReport command write successful. Wait for Status.");
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "aimControlOutputReport wait until IN_STATUS notify");
                    statusLock.wait(5000);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "aimControlOutputReport Waiting completed");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "aimControlOutputReport returning " + statusCode);
        return statusCode;
    }

    /**
     * Trigger control uses report ID 0x0A with the same exchange. It returns the status byte, -1
     * on timeout or -2 on a failed write.
     */
    private int sendTriggerControl(byte control) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "triggerControlOutputReport started.");
        statusCode = -1;

        byte[] reportPacket = new byte[2];
        reportPacket[0] = (byte) 0x0A;
        reportPacket[1] = control;

        synchronized (statusLock) {
            if (writeData(reportPacket) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "triggerControlOutputReport command write successful. Wait for Status.");
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "triggerControlOutputReport wait until IN_STATUS notify");
                    statusLock.wait(5000);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "triggerControlOutputReport Waiting completed");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "triggerControlOutputReport returning " + statusCode);
        return statusCode;
    }

    /**
     * Scan control uses report ID 0x06; otherwise the exchange matches sendAimControl.
     */
    private int sendScanControl(byte control) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "scanControlOutputReport started.");
        statusCode = -1;

        byte[] reportPacket = new byte[2];
        reportPacket[0] = (byte) 0x06;
        reportPacket[1] = control;

        synchronized (statusLock) {
            if (writeData(reportPacket) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "scanControlOutputReport command write successful. Wait for Status.");
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "scanControlOutputReport wait until IN_STATUS notify");
                    statusLock.wait(5000);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "scanControlOutputReport Waiting completed");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "scanControlOutputReport returning " + statusCode);
        return statusCode;
    }

    /**
     * Capture mode uses report ID 0x03. transmit passes 0x00, 0x01 or 0x02 for opcodes 3500, 3000
     * and 4000.
     */
    private int sendCaptureMode(byte control) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "captureModeOutputReport started.");
        statusCode = -1;

        byte[] reportPacket = new byte[2];
        reportPacket[0] = (byte) 0x03;
        reportPacket[1] = control;

        synchronized (statusLock) {
            if (writeData(reportPacket) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "captureModeOutputReport command write successful. Wait for Status.");
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "captureModeOutputReport wait until IN_STATUS notify");
                    statusLock.wait(5000);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "captureModeOutputReport Waiting completed");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                statusCode = -2;
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "captureModeOutputReport returning " + statusCode);
        return statusCode;
    }

    /**
     * Starts the bulk reader thread. Each endpoint has one queued request at a time. When
     * requestWait returns one, its buffer is processed and a new request is queued for that
     * endpoint only, sized for the next expected read: 32 bytes for a header, then chunks of up to
     * 1024 bytes. The thread ends when requestWait returns null, when readerRunning is false at
     * the top of the loop, or when a request can't be queued, which includes having no bulk
     * connection.
     */
    private void enableTopologyChangeEvent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Inside this Runnable these locals shadow the static streams of the same names.
                // processImageData and processVideoData still append to the static streams.
                ByteBuffer imageBuffer=ByteBuffer.allocate(32);
                ByteBuffer videoBuffer=ByteBuffer.allocate(32);
                // Both counters start at zero, so a new thread treats its first reads as headers.
                imageBytesReceived=0;
                videoBytesReceived=0;
                // Both endpoints must queue successfully. If the image request fails, the video
                // request is never queued and the thread ends.
                if(!queueImageRequest(imageBuffer)){
                    return;
                }
                if(!queueVideoRequest(videoBuffer)){
                    return;
                }

                while (readerRunning) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "bulkReader: Waiting for bulk data");

                    // Blocks until any request queued on bulkConnection completes and returns it.
                    // The request may belong to either endpoint, so it is matched by endpoint
                    // below.
                    UsbRequest readerRequest = bulkConnection.requestWait();

                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "bulkReader: Waiting completed");

                    if (readerRequest == null) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "bulkReader: Waiting completed returned null. Exiting");
                        return;
                    }

                    if (readerRequest.getEndpoint() == imageEndpoint) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "bulkReader: data received from image end point");

                        // The buffer position is treated as the count of bytes received. Position
                        // 0 means the read carried nothing, so the same buffer is queued again.
                        if (imageBuffer.position() > 0) {
                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: image data available in buffer");
                            if(imageHeaderPending){
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: image header packet received");
                                // The whole backing array is passed, and it is 32 bytes here.
                                // Header reads are always allocated at 32 bytes, which is the
                                // length processImageHeader requires.
                                processImageHeader(imageBuffer.array());
                                // The first data read after a header is 1024 bytes whatever length
                                // was announced, so a shorter image arrives as one short read.
                                imageBuffer=ByteBuffer.allocate(1024);
                                if(!queueImageRequest(imageBuffer)){
                                    return;
                                }
                            }else {
                                int remainingBytes;
                                // Only the bytes actually received, up to the position, are
                                // copied, so a short final read adds no trailing zeros.
                                remainingBytes=processImageData(Arrays.copyOf(imageBuffer.array(), imageBuffer.position()));
                                // processImageData returns 0 once the image has completed and its
                                // counter is reset, which signals that the next read is a header.
                                if(remainingBytes==0)
                                {
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: complete image received. Prepare for header.");
                                    imageBuffer=ByteBuffer.allocate(32);
                                }else{
                                    // Turns the running received count into bytes still due, then
                                    // sizes the next read to the smaller of that and 1024.
                                    // Example: for a total of 2500, reads of 1024 and 1024 leave
                                    // 2500 - 2048 = 452. A 452-byte buffer follows, after which
                                    // the count reaches 2500 and resets.
                                    remainingBytes=imageTotalLength-remainingBytes;
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: "+remainingBytes+" bytes are remaining in current image");
                                    if(remainingBytes<1024){
                                        imageBuffer=ByteBuffer.allocate(remainingBytes);
                                    }else{
                                        imageBuffer=ByteBuffer.allocate(1024);
                                    }
                                }
                                if(!queueImageRequest(imageBuffer)){
                                    return;
                                }
                            }
                        }else {
                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: No data available in image buffer");
                            if(!queueImageRequest(imageBuffer)){
                                return;
                            }
                        }
                    }else if (readerRequest.getEndpoint() == videoEndpoint) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "bulkReader: data received from video end point");
                        if (videoBuffer.position() > 0) {
                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: video data available in buffer");
                            if(videoHeaderPending){
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: video header packet received");

                                // Unlike the image path, the video header is checked. A result of
                                // 0 (wrong type, or a negative or zero length) keeps
                                // videoHeaderPending true, and another 32-byte header read is
                                // queued.
                                int length=processVideoHeader(videoBuffer.array());
                                if(length>0){
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: video header is correct. totalLength is "+length);

                                    // The first data read covers the whole frame when it fits in
                                    // 1024 bytes and is 1024 bytes otherwise. A 700-byte frame,
                                    // for example, is read as a single 700-byte request.
                                    if(length<=1024){
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: total size is below INTERMEDIATE_IMAGE_PACKET_SIZE");
                                        videoBuffer=ByteBuffer.allocate(length);
                                    }else{
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "bulkReader: total size is greater than INTERMEDIATE_IMAGE_PACKET_SIZE");
                                        videoBuffer=ByteBuffer.allocate(1024);
                                    }
                                }else {
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                            "bulkReader: video header is not correct. Read BULK_IMAGE_HEADER_SIZE again");
                                    videoBuffer=ByteBuffer.allocate(32);
                                }
                                if(!queueVideoRequest(videoBuffer)){
                                    return;
                                }
                            }else {
                                int remainingBytes;
                                // Counting works as in the image path: a return of 0 means the
                                // frame was delivered and the next read is a header.
                                remainingBytes=processVideoData(Arrays.copyOf(videoBuffer.array(), videoBuffer.position()));

                                if(remainingBytes==0)
                                {
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                            "bulkReader: complete video frame received. Prepare for header.");
                                    videoBuffer=ByteBuffer.allocate(32);
                                }else{
                                    // Example: a 3000-byte frame after two 1024-byte reads leaves
                                    // 3000 - 2048 = 952, so the third read asks for 952 bytes.
                                    remainingBytes=videoTotalLength-remainingBytes;
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                            "bulkReader: "+remainingBytes+" bytes are remaining in current video frame");
                                    if(remainingBytes<1024){
                                        videoBuffer=ByteBuffer.allocate(remainingBytes);
                                    }else{
                                        videoBuffer=ByteBuffer.allocate(1024);
                                    }
                                }
                                if(!queueVideoRequest(videoBuffer)){
                                    return;
                                }
                            }

                        }else {
                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                    "bulkReader: No data available in video buffer");
                            if(!queueVideoRequest(videoBuffer)){
                                return;
                            }
                        }
                    }
               }

            }
        }).start();
    }

    /**
     * Creates a fresh UsbRequest on the video endpoint, stores it in videoRequest and queues it
     * for the buffer's full capacity. Returns false when there is no bulk connection or video
     * endpoint, or when initialize or queue fails. The bulk reader stops on false.
     */
    private boolean queueVideoRequest(ByteBuffer bufferImage){
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "initializeVideoRequest: started. bufferImage capacity = "+bufferImage.capacity());
        videoRequest = new UsbRequest();
        if(bulkConnection != null && videoEndpoint != null) {
            // queue an USB request to read from the IN endpoint
            if (!videoRequest.initialize(bulkConnection, videoEndpoint)) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "bulkReader: returning. Cannot initialize UsbRequest");
                return false;
            }
            if (!videoRequest.queue(bufferImage, bufferImage.capacity())) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "bulkReader: returning. Cannot queue UsbRequest");
                return false;
            }
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "initializeImageRequest: returning.");
            return true;
        }else{
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "initializeImageRequest: returning. Connection or endpoint not available.");
            return false;
        }

    }
    /**
     * Image-endpoint counterpart of queueVideoRequest, with the same return rules.
     */
    private boolean queueImageRequest(ByteBuffer bufferImage){
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "initializeImageRequest: started. bufferImage capacity = "+bufferImage.capacity());
        imageRequest = new UsbRequest();
        if(bulkConnection != null && imageEndpoint != null) {
            // queue an USB request to read from the IN endpoint
            if (!imageRequest.initialize(bulkConnection, imageEndpoint)) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "initializeImageRequest: returning. Cannot initialize UsbRequest");
                return false;
            }
            if (!imageRequest.queue(bufferImage, bufferImage.capacity())) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "initializeImageRequest: returning. Cannot queue UsbRequest");
                return false;
            }
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "initializeImageRequest: returning.");
            return true;
        }else{
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "initializeImageRequest: returning. Connection or endpoint not available.");
            return false;
        }

    }

    /**
     * Appends a chunk to the static video stream and adds its size to videoBytesReceived. When the
     * count reaches videoTotalLength, the frame goes to videoEvent and the stream, count and
     * header flag are reset. The return is therefore 0 for a completed frame and the running count
     * otherwise.
     */
    private int processVideoData(byte[] data){
        try {
            videoBuffer.write(data);
            videoBytesReceived+=data.length;
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processBulkData: multiPacket data current length = " + videoBytesReceived);
            // The >= test lets an overshoot still complete the frame, and any extra bytes are
            // included in the event.
            if (videoBytesReceived >= videoTotalLength) {
                videoEvent(videoBuffer.toByteArray());
                videoBuffer.reset();
                videoHeaderPending=true;
                videoBytesReceived=0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  videoBytesReceived;
    }
    /**
     * Accumulates images the same way, but on completion it dispatches on imageType. Types 49, 51
     * and 52 go to imageEvent. Type 181 goes either to binaryDataEvent or to ISO 15434 envelope
     * parsing, depending on the IDC config flag. Any other type is logged and dropped. The stream,
     * count and header flag are reset in every case.
     */
    private int processImageData(byte[] data){
        try {
            imageBuffer.write(data);
            imageBytesReceived+=data.length;
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processBulkData: image data current length = " + imageBytesReceived);
            if (imageBytesReceived >= imageTotalLength) {
                final byte[] imageData=imageBuffer.toByteArray();
                switch (imageType) {
                    case 49:
                    case 51:
                    case 52:
                        imageEvent(imageData);
                        break;
                    case 181:
                        // Reads the SDK handler that initialize stores through
                        // AbstractScanner.setSdkHandler.
                        if (AbstractScanner.sdkHandler.dcssdkGetIDCConfig().getSendIDCDataAsBinaryEventEnabledFlag()) {
                            binaryDataEvent(imageData);
                        } else {
                            processIso15434Envelope(imageData);
                        }
                        break;

                    default:
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3," processBulkData:  Invalid image type received = "+imageType);
                        break;
                }
                imageBuffer.reset();
                imageHeaderPending=true;
                imageBytesReceived=0;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBytesReceived;
    }
    /**
     * Accepts only a 32-byte header: the length from bytes 0-3 and the type from byte 8. It clears
     * imageHeaderPending only for that size. For any other size it returns 0 and leaves the header
     * flag set. No other checks are made on the values.
     */
    private int processImageHeader(byte[] headerData){
        imageTotalLength=0;
        if(headerData.length==32){
            imageTotalLength=ImageHeaderParser.parseLength(headerData);
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processBulkHeader: Image data total length = "+imageTotalLength);
            // Masking with 0xff maps byte values above 127 to 128-255, which is how type 181 can
            // match in processImageData.
            imageType = (headerData[8]&(0xff));
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processBulkHeader: Image type value = "+imageType);
            imageHeaderPending=false;
        }
        return imageTotalLength;
    }

    /**
     * Uses the same header layout as images, but returns 0 and keeps videoHeaderPending true when
     * the parsed length is negative or the type byte is not 49. It stores the type in the same
     * imageType field that the image path reads.
     */
    private int processVideoHeader(byte[] data){
        videoTotalLength=0;
        if(data.length==32){
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processVideoHeader: Received "+DebugConfig.formatBytes(data));
            videoTotalLength=ImageHeaderParser.parseLength(data);
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processVideoHeader: Video data total length = "+videoTotalLength);
            imageType=(data[8]&(0xff));
            // parseLength gives a negative value when byte 3 has its top bit set (for example
            // 0x80), so this check rejects lengths of 2^31 or more.
            if(videoTotalLength<0 || imageType!=49) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processVideoHeader: This is not a valid header packet");
                videoTotalLength=0;
                return  0;
            }
            videoHeaderPending=false;
        }
        return videoTotalLength;
    }

    /**
     * Checks the outer frame, then walks each envelope. Frame rules: bytes 0-3 are a big-endian
     * count of the bytes after them, byte 4 must be 0, bytes 5-8 must match a fixed header, and
     * the last byte must be 4. Any mismatch is logged and the data is dropped. Barcode envelopes
     * become barcodeEvent calls; other envelopes are treated as a bitmap and passed to readInt32.
     * An exception in one envelope stops the ones after it, but events already fired stay fired.
     */
    private void processIso15434Envelope(byte[] barcodeData) {
        try {
            // Example: a 120-byte array must start 0x00 0x00 0x00 0x74 (116), because 116 + 4 =
            // 120. The top byte is not masked, but shifting it left by 24 drops any sign
            // extension.
            int totalLen = (barcodeData[0] << 24 | (barcodeData[1] & 0xff) << 16 | (barcodeData[2] & 0xff) << 8 | (barcodeData[3] & 0xff)) + 4;
            if (totalLen != barcodeData.length) {
                throw new Exception("bytes received doesn't match packet length (" + totalLen + " vs " + barcodeData.length + ")");
            }
            if (barcodeData[4] != 0) {
                throw new Exception("invalid MSG type. Got " + barcodeData[4] + " expected " + 0);
            }
            if ((barcodeData[5] != 91 || barcodeData[6] != 41 || barcodeData[7] != 62 || barcodeData[8] != 30)) {
                throw new Exception("invalid MSG header");
            } else if (barcodeData[barcodeData.length - 1] != 4) {
                throw new Exception("invalid MSG trailer. Got " + barcodeData[barcodeData.length - 1] + " expected " + 4);
            }
        } catch (Exception e) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "Bad ISO15434 envelope: " + e.getMessage());
            return;
        }
        try {
            // Parsing starts at index 9, just past the length field, the message type and the four
            // header bytes checked above.
            EnvelopeParser envParser = new EnvelopeParser(barcodeData, 9);
            while (envParser.parseNext().booleanValue()) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "Envelop file type : " + envParser.getEnvelopeType());
                if (envParser.getEnvelopeType().toString().equals("BarCode")) {
                    // The first data byte is the barcode type and the remaining length-1 bytes are
                    // the barcode. Example: offset 40 and length 11 give the type at 40 and ten
                    // barcode bytes from 41.
                    byte[] barcode = new byte[(envParser.getLength() - 1)];
                    System.arraycopy(barcodeData, envParser.getOffset() + 1, barcode, 0, envParser.getLength() - 1);
                    barcodeEvent(barcode, barcodeData[envParser.getOffset()]);
                } else {
                    int xpos = envParser.getOffset();
                    int xoffset = 0;
                    // skip a "]Z3" or "P0X" prefix in front of the bitmap header
                    if (barcodeData[xpos] == (byte) 93) {
                        if (barcodeData[xpos + 1] == (byte) 90 && barcodeData[xpos + 2] == (byte) 51) {
                            xoffset = 3;
                        }
                    } else if (barcodeData[xpos] == (byte) 80 && barcodeData[xpos + 1] == (byte) 48 && barcodeData[xpos + 2] == (byte) 88) {
                        xoffset = 3;
                    }
                    int m = xpos + xoffset;
                    // Bitmap header at m: byte m+1 is a type that must be 0, and bytes m+2..m+5
                    // hold a big-endian data length. The envelope must contain exactly that many
                    // bytes plus the 6-byte header plus any skipped prefix. Example: 1000 bitmap
                    // bytes behind a 3-byte prefix need an envelope length of 1009.
                    int bytesData = (barcodeData[m + 2] << 24) | ((barcodeData[m + 3] & 255) << 16) | ((barcodeData[m + 4] & 255) << 8) | (barcodeData[m + 5] & 255);
                    if (barcodeData[m + 1] == (byte) 0) {
                        int totalLen2 = bytesData + 6;
                        if (totalLen2 != envParser.getLength() - xoffset) {
                            throw new Exception("length mismatch between bitmap and ISO msg:" + totalLen2 + " vs " + envParser.getLength());
                        }
                        readInt32(barcodeData, m);
                    } else {
                        throw new Exception("expected sigcap type of 0. Got " + barcodeData[m + 1]);
                    }
                }
            }
        } catch (Exception e2) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "Bad ISO15434 message: " + e2.getMessage());
        }
    }

    /**
     * Walks format envelopes from a starting index until it reaches byte 4. After each successful
     * parseNext, the fields hold the current envelope's type text, data offset and data length,
     * and position has moved past the byte 30 that must follow the data. The getters are
     * meaningful only after parseNext has returned true.
     */
    private class EnvelopeParser {
        private int offset;
        private int length;
        private int position;
        private byte[] data;
        private String envelopeType;

        public EnvelopeParser(byte[] data, int index) {
            this.data = data;
            this.position = index;
        }

        public String getEnvelopeType() {
            return envelopeType;
        }

        public int getLength() {
            return length;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * Reads a two-digit ASCII indicator at position. "09" is parsed as an envelope with data
         * and the other listed indicators are skipped. Anything else, including "02" or
         * non-digits, ends parsing with false. A "09" envelope must be laid out as the digits, 29,
         * type text, 29, one ignored field, 29, a decimal length, 29, then that many data bytes
         * and a 30. Errors are logged and return false, which the caller treats as the end of
         * envelopes.
         */
        public Boolean parseNext() {
            boolean inHeader = false;
            while (true) {
                // Byte 4 is the frame trailer, so reaching it means there are no more envelopes.
                if (data[position] == 4) {
                    return false;
                }
                try {
                    // parseInt of "09" gives 9, so the leading zero is harmless. Non-digits throw
                    // NumberFormatException, which the catch below handles.
                    int indicator = Integer.parseInt(new String(Arrays.copyOfRange(data, position, position + 2), "UTF-8"));
                    switch (indicator) {
                        case 9:
                            inHeader = true;
                            break;
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            // unsupported format: skip to just past the next record separator
                            position = indexOfByte(Arrays.copyOfRange(data, position, data.length), (byte) 30, position);
                            if (position < 0) {
                                throw new Exception("no Rs found while skipping unsupported envelope " + indicator);
                            } else {
                                ++position;
                            }
                            break;
                        default:
                            throw new Exception("unexpected envelope: " + indicator);
                    }
                } catch (Exception e) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "error parsing envelope: " + e.getMessage());
                    return false;
                }
                if (inHeader) {
                    try {
                        int pos = position + 2;
                        if (data[pos] == 29) {
                            // Each search copies the rest of data, minus its last byte, and passes
                            // the copy's start, so endPos is an absolute index of the next 29. A
                            // missing 29 gives -1, the range copy then throws, and the catch
                            // returns false.
                            int endPos = indexOfByte(Arrays.copyOfRange(data, pos + 1, data.length - 1), (byte) 29, pos + 1);
                            envelopeType = new String(Arrays.copyOfRange(data, pos + 1, endPos), "UTF-8");
                            // Skips the field after the type: pos3 ends up one past the 29 that
                            // closes that field.
                            int pos3 = indexOfByte(Arrays.copyOfRange(data, endPos + 1, data.length - 1), (byte) 29, endPos + 1) + 1;
                            endPos = indexOfByte(Arrays.copyOfRange(data, pos3, data.length - 1), (byte) 29, pos3);
                            // The length field is decimal ASCII. For example, the text "15" means
                            // 15 data bytes starting at offset.
                            length = Integer.parseInt(new String(Arrays.copyOfRange(data, pos3, endPos), "UTF-8"));
                            offset = endPos + 1;
                            // offset + length must land on a byte 30. An index past the end throws
                            // ArrayIndexOutOfBoundsException, which is also caught.
                            if (data[offset + length] != 30) {
                                throw new Exception("missing Rs after data, got " + data[offset + length]);
                            }
                            position = offset + length + 1;
                        } else {
                            throw new Exception("expecting Gs after indicator, got " + data[pos]);
                        }
                        return true;
                    } catch (Exception e3) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "error parsing 09 envelope: " + e3.getMessage());
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Linear search of arr for findme. The index found is shifted by offset, so a caller that
     * passes a sub-array copied from position offset gets an index into the original array.
     * Example: a copy taken from index 20 with a match at copy index 3 returns 23. When nothing is
     * found it returns -1, which is not shifted.
     */
    public static int indexOfByte(byte[] arr, byte findme, int offset) {
        int i = 0;
        while (i < arr.length) {
            if (arr[i] == findme) {
                return i + offset;
            }
            i++;
        }
        return -1;
    }

    // Sends the signature capture bitmap that starts at pos as an image event.
    private void readInt32(byte[] barcodeData, int pos) {
        // The picture length sits big-endian at pos+2..pos+5 and the data starts at pos+6. The
        // event fires only when that length fits within the array. The slice passed on runs from
        // pos+6 up to, but not including, the array's final byte, which is the frame trailer.
        int byteOffset = pos;
        int picLen = (barcodeData[byteOffset + 2] << 24) | ((barcodeData[byteOffset + 3] & 255) << 16) | ((barcodeData[byteOffset + 4] & 255) << 8) | (barcodeData[byteOffset + 5] & 255);
        int dataOffset = byteOffset + 6;
        if (dataOffset + picLen <= barcodeData.length) {
            byte[] picData = new byte[picLen];
            imageEvent(Arrays.copyOfRange(barcodeData, dataOffset, barcodeData.length - 1));
        }

    }


    /**
     * Builds the 4-byte report {1, reportId, commandId, 0} and writes it without waiting.
     * processData uses it to answer each data report with STATUS_SUCCESS.
     */
    private int sendHidCommand(byte reportId, byte commandId) {
        return writeData(new byte[]{ReportPacket.REPORT_ID_OUT, reportId, commandId, ReportPacket.IN_STATUS});
    }

    /**
     * Writes data through a control transfer on hidConnection using fixed request values. Returns
     * the transferred byte count, a negative value on failure, or -1 with no connection. Callers
     * treat any value above 0 as a successful write.
     */
    private int writeData(byte[] data) {
        if (this.hidConnection != null) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "writeData " + DebugConfig.formatBytes(data));
            return this.hidConnection.controlTransfer(33, 9, 513, 0, data, data.length, 0);
        } else {
            return -1;
        }
    }

    /**
     * Writes to the bulk OUT endpoint with bulkTransfer. Returns bytes written, a negative value
     * on failure, or -1 with no bulk connection. bulkOutEndpoint is set only when a
     * vendor-specific interface exists.
     */
    private int writeDataBulk(byte[] data) {
        if (this.bulkConnection != null) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "writeDataBulk " + DebugConfig.formatBytes(data));
            return this.bulkConnection.bulkTransfer(bulkOutEndpoint, data, data.length, 0);
        } else {
            return -1;
        }
    }

    /**
     * Handles every HID input report that run() reads. Reports are ignored unless this scanner or
     * a child is active, or it is initializing. Byte 0 is the report ID. Status reports go to
     * processStatus whole. Decode, large-decode, management and notification reports are first
     * acknowledged with STATUS_SUCCESS for their ID, then handled with byte 0 removed. Unknown IDs
     * are dropped.
     */
    private void processData(byte[] usbData) {
        if (this.isActiveOrChildActive() || this.isInitializing()) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processData started report ID = " + usbData[0]);
            switch (ReportPacket.getReportId(usbData)) {
                case ReportPacket.REPORT_IN_STATUS:
                    this.processStatus(usbData);
                    break;
                case ReportPacket.REPORT_IN_DECODE_DATA:
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "processData send STATUS_SUCCESS for  REPORT_IN_DECODE_DATA");
                    // The acknowledgement is sent from the reader thread before the payload is
                    // handled. It calls writeData directly, without taking statusLock.
                    sendHidCommand(ReportPacket.REPORT_IN_DECODE_DATA, ReportPacket.STATUS_SUCCESS);
                    processDecodeData(ReportPacket.getPayload(usbData));
                    break;
                case ReportPacket.REPORT_IN_LARGE_DECODE_DATA:
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "processData send STATUS_SUCCESS for  REPORT_IN_LARGE_DECODE_DATA");
                    sendHidCommand(ReportPacket.REPORT_IN_LARGE_DECODE_DATA,
                            ReportPacket.STATUS_SUCCESS);
                    processLargeDecodeData(ReportPacket.getPayload(usbData));
                    break;
                case ReportPacket.REPORT_IN_MGMT:
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "processData send STATUS_SUCCESS for  REPORT_IN_MGMT");
                    sendHidCommand(ReportPacket.REPORT_IN_MGMT, ReportPacket.STATUS_SUCCESS);
                    processMgmtData(ReportPacket.getPayload(usbData));
                    break;
                case ReportPacket.REPORT_IN_NOTIFICATION:
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "processData send STATUS_SUCCESS for  REPORT_IN_NOTIFICATION");
                    sendHidCommand(ReportPacket.REPORT_IN_NOTIFICATION, ReportPacket.STATUS_SUCCESS);
                    // processNotification has an empty body, so a notification report ends with
                    // its acknowledgement.
                    processNotification(usbData);
                default:
                    break;
            }
        }
    }

    private void processNotification(byte[] usbData) {


    }

    /**
     * usbData starts just after the report ID: byte 0 equals 0x10 when more chunks follow, byte 1
     * is the chunk length, and the chunk comes next. Chunks are appended to mgmtBuffer, and a
     * chunk without 0x10 ends the reply. A reply whose opcode, as read by TunnelResponseParser, is
     * 48 goes to rsmEvent and is cleared here. Any other reply stays in mgmtBuffer, and the sender
     * waiting in sendMgmtReport is woken to collect it.
     */
    private void processMgmtData(byte[] usbData) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processMgmtData started for " + DebugConfig.formatBytes(usbData));
        try {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processMgmtData writing " + DebugConfig.formatBytes(MgmtPacket.getPayload(usbData)));
            mgmtBuffer.write(MgmtPacket.getPayload(usbData));
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processMgmtData mgmt data enqueue into buffer. Buffer = " + DebugConfig.formatBytes(
                            mgmtBuffer.toByteArray()));
        } catch (IOException e) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processMgmtData Exception occurred. " + e.getMessage());
            e.printStackTrace();
        }
        if (!MgmtPacket.isContinuation(usbData)) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processMgmtData continuation over buffer = " + DebugConfig.formatBytes(
                            mgmtBuffer.toByteArray()));
            if (48 == TunnelResponseParser.readOpcode(mgmtBuffer.toByteArray()))
            {
                rsmEvent(mgmtBuffer.toByteArray());
                mgmtBuffer.reset();
            } else {
                synchronized (mgmtDataLock) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "processMgmtData notify IN_MGMT_DATA");
                    mgmtDataLock.notify();
                }
            }
        }
    }

    /**
     * Layout after the report ID: bytes 0-1 are the packet count and bytes 2-3 the zero-based
     * index, both little-endian. Byte 4, read by getFlags, is the chunk length, bytes 5-6 the
     * barcode type, and the chunk starts at byte 7. Chunks collect in the shared decodeBuffer
     * until index + 1 equals the count, so a count of 3 completes on index 2. The barcode event
     * fires only while active, but the buffer is reset either way.
     */
    private void processLargeDecodeData(byte[] usbData) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processLargeDecodeData started");
        try {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processLargeDecodeData decode data enqueue into buffer");
            decodeBuffer.write(LargeDecodePacket.getPayload(usbData));
        } catch (IOException e) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processLargeDecodeData Exception occurred. " + e.getMessage());
            e.printStackTrace();
        }
        int totalPackets = LargeDecodePacket.getTotalPackets(usbData);
        int packetNo = LargeDecodePacket.getPacketIndex(usbData);
        packetNo = packetNo + 1;
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "processLargeDecodeData packets " + packetNo + " received out of " + totalPackets);
        if (packetNo == totalPackets) {
            byte[] decodeData = decodeBuffer.toByteArray();
            int type = LargeDecodePacket.getBarcodeType(usbData);
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processLargeDecodeData Barcode Data = " + DebugConfig.formatBytes(decodeData) + " Type = " + type);
            if (this.isActive()) {
                this.barcodeEvent(decodeData, type);
            }
            decodeBuffer.reset();
        }


    }

    /**
     * usbData is the whole report, and byte 2 is the status. It is stored in statusCode before the
     * lock is taken, and the lock hand-off makes it visible to the woken sender. Byte 1 is read
     * into reportId but never used.
     */
    private void processStatus(byte[] usbData) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processStatus started");
        byte reportId = usbData[1];
        statusCode = usbData[2];
        synchronized (statusLock) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processStatus notify IN_STATUS");
            statusLock.notify();
        }

    }

    /**
     * Short layout after the report ID: byte 0 is the packet count, byte 1 the zero-based index,
     * byte 2 the chunk length, byte 3 the barcode type read unsigned, and the chunk starts at byte
     * 5. Completion and reset follow processLargeDecodeData. Example: with a count of 2, index 0
     * is buffered and index 1 fires the event.
     */
    private void processDecodeData(byte[] usbData) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processDecodeData started");
        try {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processDecodeData decode data enqueue into buffer");
            decodeBuffer.write(DecodePacket.getPayload(usbData));
        } catch (IOException e) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processDecodeData Exception occurred. " + e.getMessage());
            e.printStackTrace();
        }
        byte totalPackets = DecodePacket.getTotalPackets(usbData);
        byte packetNo = DecodePacket.getPacketIndex(usbData);
        packetNo = (byte) (packetNo + 1);
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                "processDecodeData packets " + packetNo + " received out of " + totalPackets);
        if (packetNo == totalPackets) {
            byte[] decodeData = decodeBuffer.toByteArray();
            short type = DecodePacket.getBarcodeType(usbData);

            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "processDecodeData Barcode Data = " + DebugConfig.formatBytes(decodeData) +
                            " Type = " + type);
            if (this.isActive()) {
                this.barcodeEvent(decodeData, type);
            }
            decodeBuffer.reset();

        }
    }


    public String getInternalName() {
        return this.internalName;
    }

    public void setInternalName(String name) {
        this.internalName = name;
    }

    /**
     * True only when the last interface examined by enableRsmDecodeData was vendor-specific.
     * transmit requires it for bulk flash writes.
     */
    public boolean isBulkFirmwareUpdateAvailable() {
        return this.bulkFirmwareUpdateAvailable;
    }

    public void setBulkFirmwareUpdateAvailable(boolean value) {
        this.bulkFirmwareUpdateAvailable = value;
    }


    public void setVendorID(int vendorID) {
    }

    public void setProductID(int productID) {
    }

    public String getGUID() {
        return this.guid;
    }

    /**
     * The USB serial string of the last connection opened serves as the GUID. The bulk
     * connection's serial overwrites the HID one.
     */
    private void setDeviceSerial(String serial) {
        this.guid = serial;
    }

    /**
     * Only clears readerRunning. The bulk thread sees it on its next loop pass after a request
     * completes. run() never reads it, and no connection or interface is released here.
     */
    public void disconnect() {
        this.readerRunning = false;
    }

    /**
     * Stops only what disconnect stops.
     */
    @Override
    public void cleanUp() {
        this.disconnect();
    }

    /**
     * Maps SDK opcodes onto reports. Aim, trigger, scan and capture-mode opcodes send one control
     * byte and succeed on status 1. Management opcodes send their payload as one report, or as
     * 28-byte chunks when it is longer. On success they hand mgmtBuffer's bytes to response and
     * clear it. For a chunked send, the outcome is the last chunk's status, because each call
     * overwrites status. Unknown opcodes return FAILURE, and waitForResponse is not read.
     */
    @Override
    DCSSDKDefs.DCSSDK_RESULT transmit(DCSSDKCommand command, CommandResponse response,
                                      boolean waitForResponse) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand started for " + this.getScannerName());
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;

        int opCode = command.getOpcode();
        int status = -1;

        switch (opCode) {
            case 2002:
                if (1 == sendAimControl((byte) 0x00)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 2003:
                if (1 == sendAimControl((byte) 0x01)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 2011:
                if (1 == sendTriggerControl((byte) 0x01)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 2012:
                if (1 == sendTriggerControl((byte) 0x00)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 2013:
                if (1 == sendScanControl((byte) 0x00)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 2014:
                if (1 == sendScanControl((byte) 0x01)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            // These opcodes are sent as one report, so their payload must be 28 bytes or fewer.
            case 1:
            case 4:
            case 32:
                status = sendMgmtReport(command.getPayload(), true, false, true);
                if (1 == status) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    response.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    response.setOpcode((short) opCode);
                }
                break;
            case 2:
                byte[] dataGet = command.getPayload();

                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET payload " + DebugConfig.formatBytes(dataGet));

                // Example: a 60-byte payload needs 60/28 = 2 chunks plus 1 for the remainder, so 3
                // in all. Bytes 0-27 are flagged first and continuation, 28-55 continuation only,
                // and 56-59 final. Only the final chunk waits for reply data.
                if(dataGet.length>28) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET payload length is " + dataGet.length);

                    int numOfPackets=dataGet.length/28;
                    if((dataGet.length%28)!=0) {
                        ++numOfPackets;
                    }

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET num of packets required is " + numOfPackets);

                    int i=0;
                    int startPosition=i;

                    for(;i<numOfPackets;++i) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET packet # " + (i+1) +" started");
                        byte[] packet = Arrays.copyOfRange(dataGet, startPosition, Math.min(startPosition+28, dataGet.length));
                        if(i==0) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET Sending First Packet");
                            status = sendMgmtReport(packet, true, true, false);
                        } else if(i==(numOfPackets-1)) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET Sending Last Packet");
                            status = sendMgmtReport(packet, false, false, true);
                        } else {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET Sending Intermediate Packet");
                            status = sendMgmtReport(packet, false, true, false);
                        }
                        startPosition += 28;
                        // The break also handles exact multiples. With 56 bytes, the second chunk
                        // is already the last one and the position reaches 56.
                        if(startPosition>= dataGet.length) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET startPosition is "+startPosition+ " breaking loop");
                            break;
                        }
                    }
                }else {
                    status = sendMgmtReport(command.getPayload(), true, false, true);
                }
                if (1 == status) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    response.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    // For this opcode the response opcode is always 2.
                    response.setOpcode((short) 2);
                }
                break;
            case 5:
            case 6:
                byte[] dataSet = command.getPayload();

                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET payload " + DebugConfig.formatBytes(dataSet));

                // Set payloads use the same chunk count. The last chunk runs to the end of the
                // array rather than a fixed 28 bytes, and only that chunk waits for data.
                if(dataSet.length>28) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_GET payload length is " + dataSet.length);

                    int numOfPackets=dataSet.length/28;
                    if((dataSet.length%28)!=0) {
                        ++numOfPackets;
                    }

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET num of packets required is " + numOfPackets);
                    int i=0;
                    int startPosition=i;


                    for(;i<numOfPackets;++i) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET packet # " + (i+1) +" started");
                        if(i==(numOfPackets-1))
                        {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET Sending Last Packet");
                            status = sendMgmtReport(Arrays.copyOfRange(dataSet, startPosition, dataSet.length), false, false, true);
                            startPosition = dataSet.length;

                        }else {
                            if(i==0)
                            {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET Sending First Packet");
                            }else {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET Sending Intermediate Packet");
                            }
                            // In this branch i is never the last index, so the waitForData
                            // argument is always false here.
                            status = sendMgmtReport(Arrays.copyOfRange(dataSet, startPosition, startPosition + 28), i == 0, true,(i == (numOfPackets - 1)));
                            startPosition += 28;
                        }
                        if(startPosition>= dataSet.length) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand ATTRIBUTE_SET startPosition is "+startPosition+ " breaking loop");
                            break;
                        }
                    }
                }else {
                    status = sendMgmtReport(command.getPayload(), true, false, true);
                }
                if (1 == status) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    response.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    response.setOpcode(command.getOpcode());
                }
            break;
            case 100:
                byte[] dataFlash = command.getPayload();
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD payload " + DebugConfig.formatBytes(dataFlash));
                // The bulk path needs a payload longer than 5 bytes with byte 2 equal to 100, byte
                // 4 equal to 5, and a vendor-specific interface. Any other record goes over HID
                // reports.
                if(dataFlash.length>5 && dataFlash[2]==100 && dataFlash[4]==5 && isBulkFirmwareUpdateAvailable()){

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD command can use bulk channel");

                    // Bulk chunks are 64 bytes and sent without status waits, so 150 bytes go out
                    // as 64, 64 and 22. Success then means only that the last bulk write
                    // transferred bytes.
                    if(dataFlash.length>64){
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk payload length is " + dataFlash.length);

                        int numOfPackets=dataFlash.length/64;
                        if((dataFlash.length%64)!=0) {
                            ++numOfPackets;
                        }

                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk num of packets required is " + numOfPackets);
                        int i=0;
                        int startPosition=i;
                        for(;i<numOfPackets;++i) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk packet # "+(i+1)+" started");
                            if(i==(numOfPackets-1))
                            {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk Sending Last Packet");
                                status =sendMgmtReportBulk(Arrays.copyOfRange(dataFlash, startPosition, dataFlash.length),command.isResponseRequired());
                                startPosition=dataFlash.length;

                            }else {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk Sending First/Intermediate Packet");
                                status = sendMgmtReportBulk(Arrays.copyOfRange(dataFlash, startPosition, startPosition+64),command.isResponseRequired());
                                startPosition+=64;

                            }

                            if(startPosition>= dataFlash.length) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD bulk startPosition is "+startPosition+" breaking loop");
                                break;
                            }
                        }

                    }else {
                        status = sendMgmtReportBulk(command.getPayload(),command.isResponseRequired());
                    }

                    if (1 == status) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                        // Nothing was awaited on the bulk path, so the response gets whatever
                        // mgmtBuffer holds at this moment.
                        response.setData(mgmtBuffer.toByteArray());
                        mgmtBuffer.reset();
                        response.setOpcode(command.getOpcode());
                    }
                }else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD command can't use bulk channel");

                    // HID fallback uses 28-byte chunks as for set commands. Only the last chunk
                    // can wait for reply data, and only when the command requires a response.
                    if(dataFlash.length>28) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD payload length is " + dataFlash.length);

                        int numOfPackets=dataFlash.length/28;
                        if((dataFlash.length%28)!=0) {
                            ++numOfPackets;
                        }

                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD num of packets required is " + numOfPackets);
                        int i=0;
                        int startPosition=i;
                        for(;i<numOfPackets;++i) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD packet # "+(i+1)+" started");
                            if(i==(numOfPackets-1))
                            {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD Sending Last Packet");
                                // i == 0 here only when there is a single chunk, which the length
                                // check rules out, so the last chunk is sent with the first flag
                                // cleared.
                                status = sendMgmtReport(Arrays.copyOfRange(dataFlash, startPosition, dataFlash.length), i == 0, false, command.isResponseRequired());
                                startPosition = dataFlash.length;

                            }else {
                                if(i==0)
                                {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD Sending First Packet");
                                }else {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD Sending Intermediate Packet");
                                }
                                status = sendMgmtReport(Arrays.copyOfRange(dataFlash, startPosition, startPosition+28), i == 0, true,false);
                                startPosition+=28;
                            }
                            if(startPosition>= dataFlash.length) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand FLASH_RECORD startPosition is "+startPosition+" breaking loop");
                                break;
                            }
                        }

                    }else {
                        status = sendMgmtReport(command.getPayload(), true, false, command.isResponseRequired());
                    }

                    if (1 == status) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                        response.setData(mgmtBuffer.toByteArray());
                        mgmtBuffer.reset();
                        response.setOpcode(command.getOpcode());
                    }
                }
                break;
            case 6000:
                // The first parameter's value is a decimal string, and the byte cast keeps its low
                // 8 bits, so "300" becomes 44. A non-numeric value throws NumberFormatException
                // out of transmit. The reply stays in mgmtBuffer, since this case neither copies
                // nor clears it.
                if (1 == sendMgmtQuery((byte) Integer.parseInt(
                        (String) ((AttributeEntry) command.getParameters().get(0)).getValue()))) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            // Same single-report exchange as opcodes 1, 4 and 32, except the response carries the
            // command's own opcode.
            case 16:
            case 17:
            case 18:
            case 19:
            case 101:
                status = sendMgmtReport(command.getPayload(), true, false, true);
                if (1 == status) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    response.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    response.setOpcode(command.getOpcode());
                }
                break;
            case 2020:
                // Returned as unsupported rather than as a failure, so callers can tell the two
                // apart.
                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_OPCODE_NOT_SUPPORTED;
                break;
            case 3500:
                // Capture-mode mapping: 3500 sends 0x00, 3000 sends 0x01 and 4000 sends 0x02.
                if (1 == sendCaptureMode((byte) 0x00)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 3000:
                if (1 == sendCaptureMode((byte) 0x01)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            case 4000:
                if (1 == sendCaptureMode((byte) 0x02)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "processInterfaceCommand retuning " + result);
        return result;
    }

    /**
     * Raw transmission is not offered over this USB transport. It logs an error and always returns
     * FAILURE.
     */
    @Override
    DCSSDKDefs.DCSSDK_RESULT transmitRaw(byte[] data, boolean waitForResponse) {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        Log.e(logTag3,
                "Try to perform faster firmware update with USB connection. This is not supported yet");
        return result;
    }

    @Override
    boolean isSessionReady() {
        // This transport always reports its session as not ready.
        return false;
    }

    /**
     * HID reader loop, started by enableRsmDecodeData once hidConnection is set. Each pass queues
     * a fresh 32-byte request on the HID IN endpoint, blocks in requestWait, and hands the buffer
     * to processData only when the completed request is the one just queued. It never checks
     * readerRunning and returns only when a request can't be initialized or queued. Status and
     * data waits depend on this loop, so a send made from this thread itself times out with -1.
     */
    @Override
    public void run() {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3, "Reader Thread Started");

        while (true) {
            // queue an USB request to read from the IN endpoint
            ByteBuffer bufferIn = ByteBuffer.allocate(32);
            hidRequest = new UsbRequest();
            if (!hidRequest.initialize(hidConnection, hidInEndpoint)) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "Reader Thread returning. Cannot initialize UsbRequest");
                return;
            }
            if (!hidRequest.queue(bufferIn, bufferIn.capacity())) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "Reader Thread returning. Cannot queue UsbRequest");
                return;
            }

            // wait for the request to return
            UsbRequest readerRequest = hidConnection.requestWait();

            // A null or different request leaves bufferIn unprocessed, and the loop queues a new
            // one.
            if (readerRequest == hidRequest) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "Reader Thread Receive " + DebugConfig.formatBytes(bufferIn.array()));
                this.processData(bufferIn.array());
            }
        }
    }

    /**
     * Both setters must be called before initialize, because enableRsmDecodeData reads usbDevice
     * and usbManager.
     */
    protected void setUsbManager(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    protected void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    /**
     * The name is the first six characters of the model, a colon and the serial. For example,
     * model "ABCDEFGH" with serial "123" gives "ABCDEF:123". The name is unchanged when either
     * value is null or the model has six characters or fewer.
     */
    public void updateScannerName() {
        String model = getScannerModel();
        String serialNumber = getSerialNumber();

        if (null != model && null != serialNumber && model.length() > 6) {
            model = model.substring(0,6);
            model = model + ":";
            model = model + serialNumber;
            setScannerName(model);
        }
    }

    /**
     * Sets the initializing flag so processData accepts reports during setup, then opens the
     * interfaces. Only on success does it start the bulk reader and make the setup calls, so both
     * readers are running before any of those calls send a command. The flag is cleared on both
     * paths, and the return value is the result of enableRsmDecodeData.
     */
    public boolean initialize(SDKHandler sdkHandler) {

        this.setInitializing(true);

        boolean result = enableRsmDecodeData();
        if (result) {
            this.readerRunning = true;
            // readerRunning is set first because the bulk loop checks it on entry. With no bulk
            // connection, that thread ends as soon as its first queue fails.
            enableTopologyChangeEvent();
            ping();
            updateAssetInfo();
            updateScannerName();
            setTunnelAddress("1");
            AbstractScanner.setSdkHandler(sdkHandler);
            this.enumerateAuxScanners(this);
            this.initializeScanner();
            this.setReady(true);
        }
        this.setInitializing(false);
        return result;
    }

    /**
     * Scans the device's interfaces and claims the HID and vendor-specific ones on separate
     * connections, starting the HID reader when the HID claim succeeds. Returns true if either
     * claim succeeds. Any exception, such as from a null usbDevice or usbManager, is printed and
     * the result so far is returned.
     */
    protected boolean enableRsmDecodeData() {
        boolean result = false;
        try {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "enumerateEndPointsAndStartReading() Started for " + usbDevice.getDeviceName());
            int interfaceCount = usbDevice.getInterfaceCount();
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                    "enumerateEndPointsAndStartReading() " + usbDevice.getDeviceName() + " has " +
                            interfaceCount + " interfaces");
            hidInterface = null;

            for (int i = 0; i < interfaceCount; i++) {
                UsbInterface usbInterface = usbDevice.getInterface(i);
                // When several interfaces match, the last one wins, for HID and vendor-specific
                // alike.
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_HID ) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() USB_CLASS_HID interface found");
                    hidInterface = usbInterface;
                }
                if(usbInterface.getInterfaceClass()==UsbConstants.USB_CLASS_VENDOR_SPEC){
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() USB_CLASS_VENDOR_SPEC interface found");
                    bulkInterface = usbInterface;
                    // The flag is rewritten for every interface, so afterwards it reflects only
                    // whether the last interface examined is vendor-specific.
                    setBulkFirmwareUpdateAvailable(true);
                }else{
                    setBulkFirmwareUpdateAvailable(false);
                }

            }

            if (null != hidInterface) {
                hidInEndpoint = null;
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "enumerateEndPointsAndStartReading() USB_CLASS_HID interface has " + hidInterface.getEndpointCount() + " endpoints");
                for (int i = 0; i < hidInterface.getEndpointCount(); i++) {
                    // The last IN endpoint wins. OUT endpoints are only logged, because output
                    // reports go through control transfers.
                    if (hidInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is USB_DIR_IN");
                        hidInEndpoint = hidInterface.getEndpoint(i);
                    }else{
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is " +
                                        hidInterface.getEndpoint(i).getDirection());
                    }
                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "enumerateEndPointsAndStartReading() open IN UsbDeviceConnection for " + usbDevice.getDeviceName());
                UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
                if (connection != null) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() UsbDeviceConnection for " + usbDevice.getDeviceName() + " opened. Claim HID interface");
                    // Passing true lets Android detach any kernel driver already bound to the
                    // interface.
                    if (connection.claimInterface(hidInterface, true)) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() HID interface of " + usbDevice.getDeviceName() + " claimed");
                        hidConnection = connection;
                        this.setDeviceSerial(hidConnection.getSerial());
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() GUID of this device is " + getGUID());
                        // The reader thread starts only after hidConnection is set, because run()
                        // initializes its requests on that connection.
                        new Thread(this).start();
                        result = true;


                    } else {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() Unable to open claim HID interface for " + usbDevice.getDeviceName());
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() Unable to open UsbDeviceConnection for " + usbDevice.getDeviceName());
                }
            }
            if (null != bulkInterface) {
                imageEndpoint = null;
                videoEndpoint=null;
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "enumerateEndPointsAndStartReading() USB_CLASS_VENDOR_SPEC interface has " + bulkInterface.getEndpointCount() + " endpoints");
                for (int i = 0; i < bulkInterface.getEndpointCount(); i++) {
                    if (bulkInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                        // Position decides each endpoint's role. An IN endpoint at index 0 becomes
                        // the image stream and any later IN endpoint the video stream. Each OUT
                        // endpoint becomes bulkOutEndpoint, and the last one is kept.
                        if(i==0) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                    "enumerateEndPointsAndStartReading() Endpoint " + i + " image");
                            imageEndpoint = bulkInterface.getEndpoint(i);
                        }else{
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                    "enumerateEndPointsAndStartReading() Endpoint " + i + " video");
                            videoEndpoint = bulkInterface.getEndpoint(i);
                        }
                    }else{
                        bulkOutEndpoint=bulkInterface.getEndpoint(i);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is " +
                                        bulkInterface.getEndpoint(i).getDirection());

                    }
                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                        "enumerateEndPointsAndStartReading() open IN UsbDeviceConnection for " + usbDevice.getDeviceName());
                // A second connection is opened for the bulk interface. requestWait on a
                // connection returns only requests queued on it, which keeps the two reader loops
                // apart.
                UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
                if (connection != null) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() UsbDeviceConnection for " + usbDevice.getDeviceName() + " opened. Claim HID interface");
                    if (connection.claimInterface(bulkInterface, true)) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() HID interface of " + usbDevice.getDeviceName() + " claimed");
                        bulkConnection = connection;
                        // This overwrites the GUID taken from the HID connection with this
                        // connection's serial.
                        this.setDeviceSerial(bulkConnection.getSerial());
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() GUID of this device is " + getGUID());
                        result = true;

                    } else {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                                "enumerateEndPointsAndStartReading() Unable to open claim Bulk interface for " + usbDevice.getDeviceName());
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag3,
                            "enumerateEndPointsAndStartReading() Unable to open UsbDeviceConnection for " + usbDevice.getDeviceName());
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;

    }

    /**
     * Report IDs and status values for the HID channel. Output reports start with REPORT_ID_OUT,
     * and input reports are sorted by their first byte against the REPORT_IN values.
     */
    private static class ReportPacket {
        public static final byte REPORT_ID_OUT = 1;
        public static final byte REPORT_IN_STATUS = 33;
        public static final byte REPORT_IN_DECODE_DATA = 34;
        public static final byte REPORT_IN_NOTIFICATION = 36;
        public static final byte REPORT_IN_LARGE_DECODE_DATA = 38;
        public static final byte REPORT_IN_MGMT = 39;
        public static final byte STATUS_SUCCESS = 1;
        public static final byte IN_STATUS = 0;

        static byte getReportId(byte[] packet) {
            return packet[0];
        }

        /**
         * Drops the report ID byte. The copy keeps the full remaining length, including any
         * trailing zeros.
         */
        static byte[] getPayload(byte[] packet) {
            return Arrays.copyOfRange(packet, 1, packet.length);
        }
    }

    /**
     * Management chunk layout after the report ID: byte 0 is 0x10 when more chunks follow, byte 1
     * is the chunk length, then the chunk itself.
     */
    private static class MgmtPacket {

        static boolean isContinuation(byte[] packet) {
            if (packet[0] == 0x10) return true;
            else return false;
        }

        static byte[] getPayload(byte[] packet) {
            // Example: 0x10, 5, then five bytes gives those five bytes, and isContinuation reports
            // that more chunks follow.
            return Arrays.copyOfRange(packet, 2, packet[1] + 2);
        }
    }

    /**
     * Multi-byte fields are little-endian. The char casts keep each masked byte in 0-255 before it
     * is shifted.
     */
    private static class LargeDecodePacket {

        static int getTotalPackets(byte[] packet) {
            // Example: bytes 0x02, 0x01 give 0x0102 = 258 packets.
            return ((char) (packet[1] & 0xFF) << 8) | (char) (packet[0] & 0xFF);
        }

        static int getPacketIndex(byte[] packet) {
            return ((char) (packet[3] & 0xFF) << 8) | (char) (packet[2] & 0xFF);
        }

        static byte getFlags(byte[] packet) {
            return packet[4];
        }

        static int getBarcodeType(byte[] packet) {
            return ((char) (packet[6] & 0xFF) << 8) | (char) (packet[5] & 0xFF);
        }

        static byte[] getPayload(byte[] packet) {
            // Byte 4 serves as the chunk length, so the chunk spans byte 7 up to 7 plus that
            // value.
            return Arrays.copyOfRange(packet, 7, 7 + getFlags(packet));
        }
    }

    /**
     * Short decode reports use one-byte fields, and byte 4 is not read.
     */
    private static class DecodePacket {

        static byte getTotalPackets(byte[] packet) {
            return packet[0];
        }

        static byte getPacketIndex(byte[] packet) {
            return packet[1];
        }

        static byte getLength(byte[] packet) {
            return packet[2];
        }

        static short getBarcodeType(byte[] packet) {
            return (short) (packet[3] & 0xFF);
        }

        static byte[] getPayload(byte[] packet) {
            // The chunk spans byte 5 up to 5 plus the length byte.
            return Arrays.copyOfRange(packet, 5, 5 + getLength(packet));
        }
    }
    /**
     * Reads the shared length field of the 32-byte bulk headers for both the image and video
     * streams.
     */
    private static class ImageHeaderParser{
        static int parseLength(byte[] header) {
            // Builds a little-endian 32-bit length from bytes 0-3, so bytes C4 09 00 00 give
            // 0x09C4 = 2500. A top byte of 0x80 or more produces a negative int.
            return ((char) (header[3] & 0xFF) << 24) | (char) (header[2] & 0xFF)<<16 |(char) (header[1] & 0xFF)<<8|(char) (header[0] & 0xFF);
        }
    }
}
