package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;

/**
 * This class is to configure, Add/Delete/ReplaceAll the prefilters on the reader. 
 * This is required to filter out the tags.
 */
public class PreFilters{
	public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
	
	int	 handle;
	private ArrayList preFilters = new ArrayList();

	/**
	 * Builds a fresh native structure and copies the pattern bytes, so later changes to the
	 * PreFilter's array do not alter it.
	 */
	private PRE_FILTER toNativeFilter(PreFilter preFilter) {
		PRE_FILTER filterParams = new PRE_FILTER();
		filterParams.filterActionParams = new FILTER_ACTION_PARAMS();
		filterParams.filterActionParams.stateAwareParams = new STATE_AWARE_ACTION_PARAMS();
		filterParams.memoryBank = preFilter.getMemoryBank();
		// Offsets and bit counts are narrowed to short; values above 32767 wrap.
		filterParams.bitOffset = (short)preFilter.getBitOffset();
		filterParams.filterAction = preFilter.getFilterAction();
		// Only the params of the chosen action kind are filled; for other actions both stay at
		// their defaults.
		if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
			filterParams.filterActionParams.stateAwareParams.stateAwareAction = preFilter.StateAwareAction.getStateAwareAction();
			filterParams.filterActionParams.stateAwareParams.target = preFilter.StateAwareAction.getTarget();
        } else if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
			filterParams.filterActionParams.stateUnawareAction = preFilter.StateUnawareAction.getStateUnawareAction();
		}
		filterParams.truncateAction = preFilter.getTruncateAction();
		filterParams.tagPatternBitCount = (short)preFilter.getTagPatternBitCount();
		// Throws NullPointerException for a null pattern; add() checks for this first.
		filterParams.tagPattern = new byte[preFilter.getTagPattern().length];
		for(int i  = 0; i < preFilter.getTagPattern().length; i++) {
			filterParams.tagPattern[i] = preFilter.getTagPattern()[i];
		}
		return filterParams;
	}
	
	/**
	 * Empties the local list and hands the empty list to the native layer.
	 */
	void clearFilters() {
		preFilters.clear();
		ReaderApi.loadPreFilters(preFilters);
	}

	/**
	 * Class to configure State Aware action params.
	 */
	public class StateAwareActionParams{
		private TARGET target;

		private STATE_AWARE_ACTION stateAwareAction;

		StateAwareActionParams() {
			stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL;
			target = TARGET.TARGET_INVENTORIED_STATE_S0;
		}
		
		/**
		 * Get the Target
		 * @return Target
		 * @see #setTarget
		 */
		public TARGET getTarget() {
			return target;
		}

		/**
		 *  Set the Target
		 * @param target Target
		 * @see #getTarget
		 */
		public void setTarget(TARGET target) {
			this.target = target;
		}
		
		/**
		 * Get the State Aware Action
		 * @return State Aware Action
		 * @see #setStateAwareAction
		 */
		public STATE_AWARE_ACTION getStateAwareAction() {
			return stateAwareAction;
		}

		/**
		 * Set the State Aware Action
		 * @param stateAwareAction State Aware Action
		 * @see #getStateAwareAction
		 */
		public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) {
			this.stateAwareAction = stateAwareAction;
		}
	}

	/**
	 * Class to create Prefilter object.
	 */
	public class PreFilter{
	
		/**
		 * Get the antenna Id
		 * @return Antenna Id
		 * @see #setAntennaID
		 */
		public short getAntennaID() {
			return antennaID;
		}
		
		/**
		 * Set the antenna ID
		 * @param antennaID Antenna ID
		 * @see #getAntennaID
		 */
		public void setAntennaID(short antennaID) {
			this.antennaID = antennaID;
		}
		
		/**
		 * Get the Filter Index
		 * @return Filter Index
		 * @see #setFilterIndex
		 */
		public int getFilterIndex() {
			return filterIndex;
		}
		
		/**
		 * Set the Filter Index
		 * @param filterIndex Filter Index
		 * @see #getFilterIndex
		 */
		public void setFilterIndex(int filterIndex) {
			this.filterIndex = filterIndex;
		}
		
		/**
		 * Get the Memory bank
		 * @return Memory bank
		 * @see #setMemoryBank
		 */
		public MEMORY_BANK getMemoryBank() {
			return memoryBank;
		}
		
		/**
		 * Set the memory bank
		 * @param memoryBank Memory bank
		 * @see #getMemoryBank
		 */
		public void setMemoryBank(MEMORY_BANK memoryBank) {
			this.memoryBank = memoryBank;
		}
		
		/**
		 * Get the tag mask/pattern
		 * @return Tag mask/pattern
		 * @see #setTagPattern
		 * @see #getStringTagPattern
		 */
		public byte[] getTagPattern() {
			return tagPattern;
		}
		
		/**
		 * Set the tag mask/pattern
		 * @param pattern The tag mask/pattern (hex string)
		 * @see #setTagPattern
		 * @see #getStringTagPattern
		 */
		public void setTagPattern(String pattern) {
			// The hex string is parsed two characters per byte.
			tagPattern = (byte[])ASCIIUtil.ParseArrayFromString(pattern, "byteArrayTwoNibble", "HEX");
		}
		
		/**
		 * Get the tag mask/pattern in hexadecimal string
		 * @return Tag mask/pattern in hexadecimal string
		 * @see #setTagPattern
		 * @see #getTagPattern
		 */
		public String getStringTagPattern() {
			return ASCIIUtil.ConvertArrayToString(tagPattern, "byteArrayTwoNibble", "HEX").toString();
		}
		
		/**
		 * Set the tag mask/pattern as byte array
		 * @param tagPattern Tag mask/pattern in byte array
		 * @see #setTagPattern
		 * @see #getTagPattern
		 */
		public void setTagPattern(byte[] tagPattern) {
			this.tagPattern = tagPattern;
		}
		
		/**
		 * Get the Tag Pattern Bit Count
		 * @return Tag Pattern Bit Count
		 * @see #setTagPatternBitCount
		 */
		public int getTagPatternBitCount() {
			return tagPatternBitCount;
		}
		
		/**
		 * Set Tag Pattern Bit Count
		 * @param tagPatternBitCount Tag Pattern Bit Count
		 * @see #getTagPatternBitCount
		 */
		public void setTagPatternBitCount(int tagPatternBitCount) {
			this.tagPatternBitCount = tagPatternBitCount;
		}
		
		/**
		 * Get the tag mask bit offset
		 * @return Tag mask bit offset
		 * @see #setBitOffset
		 */
		public int getBitOffset() {
			return bitOffset;
		}
		
		/**
		 * Set the tag mask bit offset
		 * @param offset Tag mask bit offset
		 * @see #getBitOffset
		 */
		public void setBitOffset(int offset) {
			this.bitOffset = offset;
		}
		
		/**
		 * Get the Filter Action
		 * @return Filter Action
		 * @see #setFilterAction
		 */
		public FILTER_ACTION getFilterAction() {
			return filterAction;
		}
		
		/**
		 * Set the Filter Action
		 * @param action Filter Action
		 * @see #getFilterAction
		 */
		public void setFilterAction(FILTER_ACTION action) {
			this.filterAction = action;
		}
		
		/**
		 * Get the Truncate Action
		 * @return Truncate Action
		 * @see #setTruncateAction
		 */
		public TRUNCATE_ACTION getTruncateAction() {
			return truncateAction;
		}
		
		/**
		 * Set the Truncate Action
		 * @param action Truncate Action
		 * @see #getTruncateAction
		 */
		public void setTruncateAction(TRUNCATE_ACTION action) {
			this.truncateAction = action;
		}
				
		/**
		 * A new filter matches on the EPC bank with no pattern; a pattern and a non-zero bit count
		 * must be set before add() accepts it.
		 */
		public PreFilter() {
			StateAwareAction = new StateAwareActionParams();
			StateUnawareAction = new StateUnawareAction();
			filterAction = FILTER_ACTION.FILTER_ACTION_DEFAULT;
			memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
			antennaID = 0;
			filterIndex = 0;
			bitOffset = 0;
			tagPatternBitCount = 0;
			tagPattern = null;
			truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
		}
		
		private short antennaID;
		int filterIndex;
		private MEMORY_BANK memoryBank;
		private byte[] tagPattern;
		private int tagPatternBitCount;
		private int bitOffset;
		private FILTER_ACTION filterAction;
		private TRUNCATE_ACTION truncateAction;
		public StateAwareActionParams StateAwareAction;
		public StateUnawareAction StateUnawareAction;
	}
	
	/**
	 * Get a prefilter at the specified index
	 * @param index the specified index of the prefilter to be returned.
	 * @return The {@link PreFilter} at the specified index
	 * @see #length
	 */
	public PreFilter getPreFilter(int index) throws InvalidUsageException {
		// Valid indices run from 0 to length() - 1.
		if ( index < 0 || index >= preFilters.size()) {
			throw new InvalidUsageException("PreFilters[] : " , "ERROR_INDEXOUTOFRANGE");
		}
		return (PreFilter) preFilters.get(index) ;
	}

	/**
	 *Get the no. of prefilters.
	 * @return No. of prefilters
	 * @see #getPreFilter
	 */
	public int length() {
		return preFilters.size();
	}

	/**
	 * Add a Prefilter.
	 * @param filter Prefilter to be added.
	 * @see #delete
	 * @see #deleteAll
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void add(PreFilter filter) throws InvalidUsageException, OperationFailureException {
		if(filter.getTagPattern()== null) {
			throw new InvalidUsageException("Add - TagMask" , "ERROR_PARAMETER_NULL");// parameter is null
		}
		if(filter.getTagPatternBitCount() == 0) {
			throw new InvalidUsageException("Add - TagMaskLength is zero "  , "ERROR_PARAM_LENGTH_ZERO");
		}
    	PRE_FILTER nativeFilterParams = toNativeFilter(filter);
    	int filterIndex[] = new int[1];
    	filterIndex[0] = 0;
    	// The reader writes the index it assigned into filterIndex[0]; that index is stored on the
    	// filter for later delete calls.
    	RFIDResults results = RFIDResults.GetRfidStatusValue(ReaderApi.addPreFilter(handle, filter.getAntennaID(),nativeFilterParams,  filterIndex));
		if (RFIDResults.RFID_API_SUCCESS == results) {
			filter.filterIndex= filterIndex[0];
			// The filter joins the local list only when the reader accepted it, keeping both in
			// step.
			preFilters.add(filter);
		}
		else {
			ErrorReporter.throwError(handle, "AddPreFilter", results, true);
		}
	}
	
	/**
	 * Replace the pre filters on the reader with the given list. A prefilter list is composed of 
	 * at most four valid pre-filters.
	 * @param prefilterList {@link PreFilter} list to be set
	 * @param singulationControl {@link com.zebra.rfid.api3.Antennas.SingulationControl Session} and Tag population
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void add(PreFilter[] prefilterList, Antennas.SingulationControl singulationControl) 
			throws InvalidUsageException, OperationFailureException {
		
		if (prefilterList == null) {
			throw new InvalidUsageException("Add - PreFilter[]", "ERROR_PARAMETER_NULL");
		}
		
		// check for the size, which should be a max of 4 filters.
		if (4 < prefilterList.length) {
			throw new InvalidUsageException("Add - Exceeded maximum number of filters", 
					"RFID_FILTER_MAX_FILTERS_EXCEEDED");
		}
		
		PRE_FILTER [] nativeFilters = new PRE_FILTER[prefilterList.length];
		
		int i = 0;
		// Every filter is checked before any is sent, so one invalid entry leaves the reader
		// untouched.
		for (PreFilter filter : prefilterList) {
			if(filter.getTagPattern()== null) {
				throw new InvalidUsageException("Add - TagMask" , "ERROR_PARAMETER_NULL");	// parameter is null
			}
			if(filter.getTagPatternBitCount() == 0) {
				throw new InvalidUsageException("Add - TagMaskLength is zero "  , "ERROR_PARAM_LENGTH_ZERO");
			}
			nativeFilters[i++] = toNativeFilter(filter);
		}

		// The local list is cleared before the native call, so if the call fails the list is left
		// empty.
		preFilters.clear();
		int j = 0;
		RFIDResults results = RFIDResults.GetRfidStatusValue(ReaderApi.addPreFilters(handle, nativeFilters, singulationControl));
		if (RFIDResults.RFID_API_SUCCESS == results) {
			for ( PreFilter filter : prefilterList) {
				// Indices are assigned 0, 1, 2... in array order, replacing whatever the filters
				// held.
				filter.filterIndex = j++;
				preFilters.add(filter);
			}
		}
		else {
			ErrorReporter.throwError(handle, "AddPreFilter", results, true);
		}
		
	}

	/**
	 * Delete a Prefilter.
	 * @param filter Prefilter to be deleted.
	 * @see #add
	 * @see #deleteAll
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void delete(PreFilter filter)throws  InvalidUsageException, OperationFailureException{
        RFIDResults results;
        // A null filter sends antenna 0 and index 0 to the reader.
        if(filter == null)
        	results = RFIDResults.GetRfidStatusValue(ReaderApi.deletePreFilter(handle, (short)0, (int)0));
       else
        	results = RFIDResults.GetRfidStatusValue(ReaderApi.deletePreFilter(handle, filter.getAntennaID(), filter.getFilterIndex()));
        
		// A "no filter" result is still treated as deleted, so the local list is updated.
		if (RFIDResults.RFID_API_SUCCESS == results || RFIDResults.RFID_FILTER_NO_FILTER == results) {
            //decrement the filter indices of the stored filters after the deleted one
            int deletedIndex = (filter == null) ? 0 : filter.getFilterIndex();
            for (int i=0; i<preFilters.size();i++) {
                // The reader's later records move down by one; earlier ones keep their index.
                if (getPreFilter(i).filterIndex > deletedIndex)
                    getPreFilter(i).filterIndex--;
            }
            preFilters.remove(filter);
        }
		else {
			ErrorReporter.throwError(handle, "DeletePreFilter", results, true);
		}
	}


	/**
	 * Delete all the Prefilters.
	 * @see #add
	 * @see #delete
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void deleteAll() throws InvalidUsageException, OperationFailureException {
        RFIDResults results = ReaderApi.deleteAllPreFilters(handle);
		// A "no filter" result still clears the local list, since nothing remains on the reader.
		if (RFIDResults.RFID_API_SUCCESS == results || RFIDResults.RFID_FILTER_NO_FILTER == results) {
            preFilters.clear();
		}
		else {
			ErrorReporter.throwError(handle, "DeletePreFilter", results, true);
		}
	}

}
