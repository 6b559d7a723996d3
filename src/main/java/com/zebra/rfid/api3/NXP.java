/*
 * Turns NXP tag requests into reader calls for one reader handle. performBrandCheck passes the
 * handle, the tag-type string and the antenna to ReaderApi, and any non-success result goes to
 * ErrorReporter, which reports it as an exception. The nested classes only hold request values
 * (access passwords, an EAS flag, a config word). Nothing in this class reads them.
 */
package com.zebra.rfid.api3;

/**
 * NXP specific operations
 */
public class NXP {

	/**
	 * Package-private and not set by the constructor. It reaches ReaderApi and ErrorReporter
	 * unchanged, so code in this package must assign it before performBrandCheck.
	 */
	int handle;
	TagAccess tagAccess;

	public NXP(TagAccess t) {
		this.tagAccess = t;
	}

	
	/**
	 * Initialize parameters
	 * @param init Parameters to initiate
	 */
	public void init(TagAccessInit init) {
			
	}


	/**
	 * Perform brand check with given NXP tag types
	 * @param nxpTagTypes NXP tag types
	 * @param antenna Antenna
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void performBrandCheck(String nxpTagTypes, int antenna)throws  InvalidUsageException, OperationFailureException {
		RFIDResults results = ReaderApi.performBrandCheck(handle, nxpTagTypes, antenna);
        // Any result other than success is passed to ErrorReporter, including codes that other
        // callers in the API tolerate.
        if (RFIDResults.RFID_API_SUCCESS != results) {
        	ErrorReporter.throwError(handle, "PerformBrandCheck", results, true);
        }
	}

	/**
	 * The nested classes are inner, not static, so creating one needs an NXP instance, as in
	 * nxp.new ReadProtectParams().
	 */
	public class ReadProtectParams {

	private long accessPassword = 0;

	public ReadProtectParams() {
            
	}

	public ReadProtectParams(long accessPassword){
		this.accessPassword = accessPassword;
	}

	public long getAccessPassword() {
		return accessPassword;
	}

	public void setAccessPassword(long accessPassword) {
		this.accessPassword = accessPassword;
        }
    }
	
	public class ResetReadProtectParams {

		private long accessPassword = 0;

		public ResetReadProtectParams() {
            	}

		public ResetReadProtectParams(long accessPassword) {
			this.accessPassword = accessPassword;
		}

		public long getAccessPassword() {
			return accessPassword;
		}

		public void setAccessPassword(long accessPassword) {
			this.accessPassword = accessPassword;

		}
    	}
	
	public class SetEASParams {
	private long accessPassword = 0;
	private boolean eas;

	public SetEASParams() {
		eas = false;
	}

	public SetEASParams(long password, boolean isEAS) {
		this.accessPassword = password;
		this.eas = isEAS;
	}

	public boolean isEASSet() {
		return eas;
	}
	public void setEAS(boolean isEAS) {
		this.eas = isEAS;
	}

	public long getAccessPassword() {
		return accessPassword;
	}

	public void setAccessPassword(long password) {
		this.accessPassword = password;
	}
    }
	
	public class ChangeConfigParams {
		private short nxpChangeConfigWord = 0;
		private long accessword;

	public ChangeConfigParams() {
           
	}

	public long getAccessword() {
			return accessword;
	}

	public void setAccessword(long accessword) {
		this.accessword = accessword;
	}

	public short getNXPChangeConfigWord() {
			return (short) nxpChangeConfigWord;
	}

	public void setNXPChangeConfigWord(short nxpChangeConfigWord) {
            this.nxpChangeConfigWord = nxpChangeConfigWord;
        }
	}

}
