package com.zebra.rfid.api3;

/**
 * Use this class to manage the configuration profiles of the reader.
 */
public class Profile {
	int handle;
	Profile() {
	}

	/**
	 * Export the profile with the given name and path to the reader.

	 * @param profileName Profile name, case sensitive.
	 * @param profilePath Path of the profile.
	 * @param useHelper Helper flag passed to the reader.
	 */
	public void exportToReader(String profileName, String profilePath, boolean useHelper)throws InvalidUsageException,OperationFailureException {
		if(profileName== null) {
			throw new InvalidUsageException("ExportToReader - profileName" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		// An empty name is rejected here, so the later == "" test never fires on its own.
		if (profileName.length() == 0) {
			throw new InvalidUsageException("ExportToReader - profileName" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profileName == "") {
			throw new InvalidUsageException("ExportToReader - profileName" , "ERROR_PARAMETER_EMPTY");
		}
		if(profilePath== null) {
			throw new InvalidUsageException("ExportToReader - profilePath" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if (profilePath.length() == 0) {
			throw new InvalidUsageException("ExportToReader - profilePath" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profilePath == "") {
			throw new InvalidUsageException("ExportToReader - profilePath" , "ERROR_PARAMETER_EMPTY");
		}
        // useHelper is passed through unchanged to the reader.
        RFIDResults results = ReaderApi.exportProfile(handle, profileName, profilePath, useHelper);
		if (RFIDResults.RFID_API_SUCCESS !=  results) {
			ErrorReporter.throwError(handle, "ExportToReader", results, true);
		}
	}

	/**
	 * Import the profile with the given name and path from the reader.
	 * @param profileName Profile name.
	 * @param profilePath Path of the profile.
	 */
	public void importFromReader(String profileName, String profilePath) throws InvalidUsageException, OperationFailureException {
		if(profileName== null) {
			throw new InvalidUsageException("ImportFromReader - profileName" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if (profileName.length() == 0) {
			throw new InvalidUsageException("ImportFromReader - profileName" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profileName == "") {
			throw new InvalidUsageException("ImportFromReader - profileName" , "ERROR_PARAMETER_EMPTY");
		}
		if(profilePath== null) {
			throw new InvalidUsageException("ImportFromReader - profilePath" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if (profilePath.length() == 0) {
			throw new InvalidUsageException("ImportFromReader - profilePath" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profilePath == "") {
			throw new InvalidUsageException("ImportFromReader - profilePath" , "ERROR_PARAMETER_EMPTY");
		}
		RFIDResults results = ReaderApi.importProfile(handle, profileName, profilePath);
		if (RFIDResults.RFID_API_SUCCESS !=  results) {
			ErrorReporter.throwError(handle, "ImportFromReader", results, true);
		}
	}

	/**
	 * Returns the list of stored profile names (at most 20 are read).
	 * @return The profile name list.
	 */
	public ProfileInfo getList() throws InvalidUsageException,OperationFailureException{
		// The buffer holds 20 names; the native call fills it in place.
		String [] profileList = new String[20];
		int[] numOfProfiles = new int[1];
		numOfProfiles[0] = 0;
        RFIDResults results = ReaderApi.getProfileList(handle,profileList, numOfProfiles );
		if (RFIDResults.RFID_API_SUCCESS ==  results) {
			int listLength = 20;
			int count = 0;
			// Names are taken up to the first null, so a gap ends the list early.
			for(int i = 0; i< listLength; i++)
			{
				if(profileList[i] == null)
					break;
				count++;
			}
			String [] newProfileList = new String[count];
			for(int j = 0; j< count; j++)
			{
				newProfileList[j] = profileList[j];
			}
			// The count the reader reported is passed as given and may differ from the array
			// length.
			ProfileInfo profileInfo = new ProfileInfo(newProfileList, numOfProfiles[0]);
			
			return profileInfo;
		}
		else {
			ErrorReporter.throwError(handle, "Profile.getList", results, true);
			// Reached only if throwError returns without throwing.
			return null;
		}
	}

	/**
	 * Sets the specified profile as the active profile.
	 * @param profileName Profile name as file name 
	 */
	public void setActive(String profileName)throws InvalidUsageException, OperationFailureException{
		if(profileName== null) {
			throw new InvalidUsageException("SetActive - profileName" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if (profileName.length() == 0) {
			throw new InvalidUsageException("SetActive - profileName" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profileName == "") {
			throw new InvalidUsageException("SetActive - profileName" , "ERROR_PARAMETER_EMPTY");
		}
        RFIDResults results = ReaderApi.setActiveProfile(handle, profileName);
		if (RFIDResults.RFID_API_SUCCESS ==  results) {
			return;
		}
		else {
			ErrorReporter.throwError(handle, "SetActive", results, true);
		}
	}
	
	/**
	 * Delete the profile file from the device.
	 * @param profileName Profile name as file name 
	 */
	public void delete(String profileName) throws InvalidUsageException, OperationFailureException {
		if(profileName== null) {
			throw new InvalidUsageException("Delete - profileName" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if (profileName.length() == 0) {
			throw new InvalidUsageException("Delete - profileName" , "ERROR_PARAM_LENGTH_ZERO");
		}
		if (profileName == "") {
			throw new InvalidUsageException("Delete - profileName" , "ERROR_PARAMETER_EMPTY");
		}
		RFIDResults results = ReaderApi.deleteProfile(handle, profileName);
		if (RFIDResults.RFID_API_SUCCESS ==  results) {
			return;
		}
		else {
			ErrorReporter.throwError(handle, "Delete", results, true);
		}
	}
}
