package com.zebra.rfid.api3;

/**
 * Wraps the inventory calls for one reader handle; the handle is assigned by the package, not the
 * constructor.
 */
public class Inventory {

	int handle;

	Inventory() {
	}

	/**Performs the inventory.
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void perform()throws  InvalidUsageException, OperationFailureException {
		// Null parameters, antenna and trigger info let the reader use its current settings.
		RFIDResults results = ReaderApi.performInventory(handle, null, null, null);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ErrorReporter.throwError(handle, "PerformInventory", results, true);
		}
	}

	/**Performs the inventory with the given inventory parameters, TriggerInfo and AntennaInfo.
	 * @throws InvalidUsageException, OperationsFailureException
	 */
	public void perform(PostFilter InventoryParams, TriggerInfo TriggerInfo,
			AntennaInfo antennaInfo)throws  InvalidUsageException, OperationFailureException {
		// The native call takes antenna info before trigger info, the reverse of this method's
		// parameter order.
		RFIDResults results = ReaderApi.performInventory(handle, InventoryParams, antennaInfo, TriggerInfo);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ErrorReporter.throwError(handle, "PerformInventory", results, true);
		}
	}

	/**
	 * Stops any inventory currently in progress. If there is no inventory in
	 * progress, the method has no effect.
	 * @throws InvalidUsageException, OperationsFailureException
	 *           
	 */
	public void stop()throws  InvalidUsageException, OperationFailureException {
		RFIDResults results = ReaderApi.stopInventory(handle);
		// Stopping when nothing is running reports no inventory in progress, which is treated as
		// success.
		if (RFIDResults.RFID_API_SUCCESS != results &&
				  RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != results) {
				ErrorReporter.throwError(handle, "StopInventory", results, true);
			}
	}
}
