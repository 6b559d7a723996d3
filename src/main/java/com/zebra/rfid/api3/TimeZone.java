package com.zebra.rfid.api3;

public class TimeZone {
    int handle;
    TimeZone()
    {

    }
    /** Gets list of available TimeZones
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException  operation exceptions
     * @return TimeZoneInfo, list of TimeZones with active number*/
    public TimeZoneInfo getList() throws InvalidUsageException, OperationFailureException
    {
        // At most 256 zone names are read; the list ends at the first null entry.
        String[] timeZones = new String[256];
        int[] active = new int[1];
        active[0] = 0;
        RFIDResults results = ReaderApi.getTimeZoneList(this.handle, timeZones, active);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            int arrLen = 0;

            // The counter arrLen advances with i, so it ends equal to the count of leading
            // non-null names, e.g. 3 for {a,b,c,null,...}.
            for(int i = 0; i < timeZones.length && timeZones[i] != null; ++arrLen) {
                ++i;
            }

            String[] temp = new String[arrLen];

            for(int i = 0; i < arrLen; ++i) {
                temp[i] = timeZones[i];
            }

            TimeZoneInfo info = new TimeZoneInfo(temp, active[0]);
            return info;
        } else {
            ErrorReporter.throwError(this.handle, "TimeZone.getList", results, true);
            return null;
        }
    }
    /** set the active Time Zone
     * @param active Time Zone number
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException  operation exceptions
     * */
    public void setActive(short active) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults results = ReaderApi.setTimeZone(this.handle, active);
        if (RFIDResults.RFID_API_SUCCESS == results) {
        } else {
            ErrorReporter.throwError(this.handle, "SetActive", results, true);
        }
    }


}
