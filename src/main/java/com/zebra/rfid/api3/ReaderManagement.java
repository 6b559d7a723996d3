package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Vector;

public class ReaderManagement {

  /** The disposed. */
  private boolean disposed = false;

  /** The logged in. */
  private boolean loggedIn = false;


  /**
   * Last antenna mode read from or accepted by the reader. It is null until one of those calls is
   * made.
   */
  private ANTENNA_MODE antennaMode;

  
  public Profile Profile;
  
  public LLRPConnection LLRPConnection;
  /** The radio firmware update. */
  private RadioFirmwareUpdate radioFirmwareUpdate;

  private SoftwareUpdate softwareUpdate;
  
  public ReadPoint ReadPoint;

  private RadioConfigUpdate radioConfigUpdate;

  
  public TimeZone TimeZone;

  /**
   * Last idle timeout read from the reader; it is written only by getRadioIdleTimeout.
   */
  private int radioIdleTimeout;

  /**
   * Last debounce time read or set, in milliseconds; 0 before either call.
   */
  private int gpiDebounceTime = 0;
  
  private SYSTEMTIME localTime;
  /** used to monitor reader trace level */
  private Vector traceLevels=null;
  /** The cached reader info. */
  private ReaderInfo cachedReaderInfo ;
  
  private USBOperationMode usbOperationMode;
  /**
   * Handle of the reader session. It is 0 until login sets it, and it is passed to every native
   * command.
   */
  int readerHandle;

  public UserApp UserApp;

  /**
   * Instantiates a new reader management.
   */
  public ReaderManagement() {
	  traceLevels = new Vector();
	  // In a new instance these fields all start as null, so each check passes and every helper
	  // object is created exactly once, here.
	  if (Profile == null) {
		  Profile = new Profile();
	  }
	  if (LLRPConnection == null) {
		  LLRPConnection = new LLRPConnection();
	  }
	  if (radioFirmwareUpdate == null) {
		  radioFirmwareUpdate = new RadioFirmwareUpdate();
	  }
	  if (softwareUpdate == null) {
		  softwareUpdate = new SoftwareUpdate();
	  }
	  if (ReadPoint == null) {
		  ReadPoint = new ReadPoint();
	  }
	  if (radioConfigUpdate == null) {
		  radioConfigUpdate = new RadioConfigUpdate();
	  }
	  if (TimeZone == null) {
		  TimeZone = new TimeZone();
	  }
	  localTime=new SYSTEMTIME();
	  if (cachedReaderInfo == null) {
		  cachedReaderInfo = new ReaderInfo();
	  }
	  if (usbOperationMode == null) {
		  usbOperationMode = new USBOperationMode();
	  }
	  if (UserApp == null) {
		  UserApp = new UserApp();
	  }
  }
  
  /**
   * Dispose.
   *
   * @param callDispose the call dispose
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
  private void disposeInternal(boolean callDispose) throws InvalidUsageException, OperationFailureException {
	  
	  if (false == this.disposed) {
	    // Logout runs before the disposed flag is set, because logout throws once disposed is
	    // true. If logout throws, disposed stays false and dispose can be retried.
	    if (callDispose && true == this.loggedIn) {
	      logout();
	    }
	    this.disposed = true;
	  }
  }

  
  @Override
  protected void finalize() throws InvalidUsageException, OperationFailureException {
	  // Passes false so that the finalizer only marks the object as disposed and never sends a
	  // logout to the reader.
	  disposeInternal(false);
  }
  
  /**
   * Dispose.
   *
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
  public void dispose() throws InvalidUsageException, OperationFailureException {
	  
	  // A second call to dispose throws instead of being ignored. Use isLoggedIn or catch the
	  // exception if dispose may run twice.
	  if (this.disposed != true) {
	    disposeInternal(true);
	  } else {
		  throw new InvalidUsageException("Dispose : ", "ERROR_DISPOSEDOBJECTACCESS");
	  }
  }
  
  /**
   * Gets the trace level.
   *
   * @return the trace level
   */
  public TRACE_LEVEL[] getTraceLevel() {
	  TRACE_LEVEL[] traceLevel=new TRACE_LEVEL[traceLevels.size()];
	  for (int i=0; i<traceLevels.size(); i++)
	  {
		  traceLevel[i]=(TRACE_LEVEL)traceLevels.get(i);
	  }
	  return traceLevel;
  }
  
  /**
   * Sets the trace level.
   *
   * @param level the new trace level
   */
  public void setTraceLevel(TRACE_LEVEL[] level) {
	  int a=0;
	  for (int i=0; i<level.length; i++)
	  {
		  // The levels are combined by adding their ordinal fields, so levels whose ordinal fields
		  // are 1 and 4 are sent as 5. A duplicate entry is added twice and also stored twice
		  // below. A null array throws NullPointerException at level.length.
		  a+=level[i].ordinal;
		  
	  }
	  
	  RFIDResults status = ReaderApi.setTraceLevel(readerHandle, a);
	  
	  if (RFIDResults.RFID_API_SUCCESS == status) {
		  // The cached list is replaced only after the reader accepts the new level. On failure
		  // the previous levels stay, and no exception is raised.
		  traceLevels.clear();
		  for (int i=0; i<level.length; i++)
		  {
			  traceLevels.add(level[i]);
		  }
		 }
  }

  public void setTraceLevel(TRACE_LEVEL level) {
	  
	  // The single-level overload sends getValue() rather than the ordinal field used by the array
	  // overload.
	  RFIDResults status = ReaderApi.setTraceLevel(readerHandle, level.getValue());
	  
	  if (RFIDResults.RFID_API_SUCCESS == status) {
		  traceLevels.clear();
		  traceLevels.add(level);
	  }
  }
  
  
  public ANTENNA_MODE getAntennaMode() throws InvalidUsageException, OperationFailureException {
    
	  if (this.disposed != true) {
	    if (loggedIn) {
	      int[] mode = {0};
	      RFIDResults status = ReaderApi.getAntennaMode(readerHandle,mode);
	         
	      // The mode is converted and cached before the status is checked, so the field is updated
	      // even when the call fails.
	      antennaMode = ANTENNA_MODE.GetAntennaModeValue(mode[0]);
	      if (RFIDResults.RFID_API_SUCCESS == status) {
	        return this.antennaMode; 
	      } else {
	        ErrorReporter.throwError(readerHandle, "GetAntennaMode", status, true);
	        // throw null ends this branch for the compiler. In Java, if it is ever reached, it
	        // raises a NullPointerException.
	        throw null;
	      }
	    } else {
	      throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	    }
	  } else {
		  throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
	  }
  }
  
  
  public void setAntennaMode( ANTENNA_MODE f) throws InvalidUsageException, OperationFailureException {
	    
	  if (this.disposed != true) {
	    if (loggedIn) {
	      RFIDResults status = ReaderApi.setAntennaMode(readerHandle, f);
	      if (RFIDResults.RFID_API_SUCCESS == status) {
	        // The cached mode changes only after the reader accepts it.
	        this.antennaMode = f;
	      } else {
	        ErrorReporter.throwError(readerHandle, "SetAntennaMode", status, true);
	        throw null;
	      }
	    } else {
	      throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	    }
	  } else {
		  throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
	  }
  }

  /**
   * Checks if is logged in.
   *
   * @return true, if is logged in
   */
  public boolean isLoggedIn() {
    	// Once disposed, this permanently clears loggedIn, so every later guard also sees the
    	// object as logged out.
    	if (this.disposed == true){
    		this.loggedIn = false;
    	}
    	return this.loggedIn;
  }

  /**
   * Gets the radio firmware update api.
   *
   * @return the radio firmware update api
   * @throws InvalidUsageException the invalid usage exception
   */
  public RadioFirmwareUpdate getRadioFirmwareUpdate() throws InvalidUsageException {
      
    if (this.disposed != true) {

      if (loggedIn) {
    	  return radioFirmwareUpdate;
      } else {
        throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
      }
    } else {
      throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
    }
  }

  /**
   * Gets the software update api.
   *
   * @return the software update api
   * @throws InvalidUsageException the invalid usage exception
   */
  public SoftwareUpdate getSoftwareUpdate() throws InvalidUsageException {

	  if (this.disposed != true) {

		  if (loggedIn) {
			  return this.softwareUpdate;
		  } else {
			  throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
		  }
	  } else {
		  throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
	  }
  }
  
  /**
   * Gets the radio config api.
   *
   * @return the radio config api
   * @throws InvalidUsageException the invalid usage exception
   */
  public RadioConfigUpdate getRadioConfigUpdate() throws InvalidUsageException {

      if (this.disposed != true) {
    	        
        if (loggedIn) {
     	   return this.radioConfigUpdate;
          
        } else {
          throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
      } else {
        throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
      }
    }

	/**
	 * Login.
	 *
	 * @param login the login info
	 * @param reader_type the reader type
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	public void login(LoginInfo login, READER_TYPE reader_type) throws InvalidUsageException, OperationFailureException {

		if (this.disposed != true) {
			// Login does not check loggedIn, so a second successful login replaces readerHandle in
			// this object and in every helper.
			int[] handlePtr = {0};
			RFIDResults status = ReaderApi.login(handlePtr, login, reader_type);
			// The handle is stored even when login fails. It stays 0 if the native call did not
			// assign one.
			this.readerHandle=handlePtr[0];
			// Only a successful login marks the session active and passes the handle to the helper
			// objects. After a failure they keep whatever handle they held before.
			if (RFIDResults.RFID_API_SUCCESS == status) {
				this.loggedIn = true;
	          
	          this.Profile.handle=readerHandle;
	          this.LLRPConnection.handle = readerHandle;
	          
	          this.radioFirmwareUpdate.handle = readerHandle;
	          this.softwareUpdate.handle = readerHandle;
	          this.ReadPoint.handle = readerHandle;
	          this.radioConfigUpdate.handle = readerHandle;
	          this.TimeZone.handle = readerHandle;
	          this.UserApp.handle = readerHandle;

	         }  else  {
				// handleError always throws; the following throw is never reached
				if (readerHandle == 0) {
					ErrorReporter.throwError(readerHandle, "Login", status, false);
				} else {
					ErrorReporter.throwError(readerHandle, "Login", status, true);
				}
				throw null;
			}
		} else {
			throw new InvalidUsageException("Login : ", "ERROR_DISPOSEDOBJECTACCESS");
		}
	}
	
	/**
	 * Logout.
	 *
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	public void logout() throws InvalidUsageException, OperationFailureException {

		if (this.disposed != true) {
			// Logging out while not logged in does nothing and raises no error, unlike the other
			// operations, which throw when not logged in.
			if (true == loggedIn) {

	          RFIDResults status = ReaderApi.logout(readerHandle);
	         
	          if (RFIDResults.RFID_API_SUCCESS == status) {
	              // loggedIn is cleared only when the reader confirms the logout. On failure the
	              // session is still treated as active.
	              this.loggedIn = false;
	            
	          } else {
	              ErrorReporter.throwError(readerHandle, "Logout", status, true);
	              throw null;
	          }
	        }
		} else {
			throw new InvalidUsageException("Logout : ", "ERROR_DISPOSEDOBJECTACCESS");
		}

	}

	  /**
	   * Restart.
	   *
	   * @throws InvalidUsageException the invalid usage exception
	   * @throws OperationFailureException the operation failure exception
	   */
	  public void restart() throws InvalidUsageException, OperationFailureException {
	    
	    if (this.disposed != true) {
	      if (loggedIn) {

	          RFIDResults status = ReaderApi.restart(readerHandle);
	          if (RFIDResults.RFID_API_SUCCESS == status) {
	          } else {
	            ErrorReporter.throwError(readerHandle, "Restart", status, true);
	            throw null;
	          }
	        } else {
	          throw new InvalidUsageException("Restart : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	      }
	    } else {
	      throw new InvalidUsageException("Restart : ", "ERROR_DISPOSEDOBJECTACCESS");
	    }
	  }

  /**
   * Gets the system info.
   *
   * @return the system info
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
	public SystemInfo getSystemInfo() throws InvalidUsageException, OperationFailureException{
		
		if (this.disposed != true) {
		if (loggedIn) {
			com.zebra.rfid.api3.SystemInfo systemInfo = new com.zebra.rfid.api3.SystemInfo();

			RFIDResults status  = ReaderApi.getSystemInfo(readerHandle,systemInfo);
			if (RFIDResults.RFID_API_SUCCESS == status) {
				return systemInfo;
			} else {

				ErrorReporter.throwError(readerHandle, "GetSystemInfo", status, true);
				throw null;

			}
		} else {
			throw new InvalidUsageException("GetSystemInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
		}
	
		} else {
			throw new InvalidUsageException("GetSystemInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
		}
	}

public HEALTH_STATUS getHealthStatus(SERVICE_ID hsType)throws InvalidUsageException, OperationFailureException
{
	HEALTH_STATUS[] hs;
	if (this.disposed != true) {
	  if (loggedIn) {
	      hs=new HEALTH_STATUS[1];
	      // Preset to DOWN so that DOWN is returned if the native call succeeds without writing a
	      // value.
	      hs[0] = HEALTH_STATUS.DOWN;
	      RFIDResults status = ReaderApi.getHealthStatus(readerHandle,hsType,hs,null);
	      if (RFIDResults.RFID_API_SUCCESS == status) {
	          return hs[0];
	      } else {

	    	  ErrorReporter.throwError(readerHandle, "GetHealthStatus", status, true);
	    	  throw null;

	      }
	  } else {
	    throw new InvalidUsageException("GetHealthStatus : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	  }
	} else {
		throw new InvalidUsageException("GetHealthStatus : ", "ERROR_DISPOSEDOBJECTACCESS");
	}
}

  /**
   * Sets the user led.
   *
   * @param ledInfo the new user led
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
	public void setUserLED(LedInfo ledInfo)throws InvalidUsageException, OperationFailureException {
	    
		if (this.disposed != true) {
			if (loggedIn) {
				if(ledInfo != null){
					RFIDResults status = ReaderApi.setUserLED(readerHandle, ledInfo);
					if (RFIDResults.RFID_API_SUCCESS == status) {
					
					} else {
						ErrorReporter.throwError(readerHandle, "SetUserLED", status, true);
						throw null;
					}
				}else{
					throw new InvalidUsageException("SetUserLED - ledInfo", "ERROR_PARAMETER_NULL");
				}
			}else{
				throw new InvalidUsageException("SetUserLED : ", "ERROR_READERMGMT_NOTLOGGEDIN");
			}
		} else {
			throw new InvalidUsageException("SetUserLED : ", "ERROR_DISPOSEDOBJECTACCESS");

		}
	}

  /**
   * Gets the gPI debounce time in milliseconds.
   *
   * @return the gPI debounce time in milliseconds
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
  public int getGPIDebounceTimeMilliseconds() throws InvalidUsageException, OperationFailureException {
	  int[] timeoutPtr = {0};
	  // A scratch array of four ints that the native call needs. Its contents are not read here;
	  // only timeoutPtr[0] is returned.
	  int[] debounceTimePtr = new int[4];
    if (this.disposed != true) {

      if (loggedIn) {
	        RFIDResults status = ReaderApi.getGPIDebounceTime(readerHandle, timeoutPtr, debounceTimePtr);

	        if (RFIDResults.RFID_API_SUCCESS == status) {
	          gpiDebounceTime = timeoutPtr[0];
	          return gpiDebounceTime;
	        } else {
	          ErrorReporter.throwError(readerHandle, "GPIDebounceTimeMilliseconds", status, true);
	          throw null;
	        }
	      } else {
	        throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	      }
    } else {
      throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
    }
  }
  
	  /**
	   * Sets the gPI debounce time milliseconds.
	   *
	   * @param debounceTimemilliSeconds the debounce timemilli seconds
	   * @throws InvalidUsageException the invalid usage exception
	   * @throws OperationFailureException the operation failure exception
	   */
	  public void setGPIDebounceTimeMilliseconds(int debounceTimemilliSeconds) throws InvalidUsageException, OperationFailureException {
		  int[] debounceTimePtr = new int[4];
	    if (this.disposed != true) {

	      if (loggedIn) {
	          RFIDResults status = ReaderApi.setGPIDebounceTime(readerHandle, debounceTimemilliSeconds, debounceTimePtr);

	          if (RFIDResults.RFID_API_SUCCESS == status) {
	            // The cached value is updated only on success, and it holds the last value set or
	            // read.
	            gpiDebounceTime = debounceTimemilliSeconds;
	          } else {
	            ErrorReporter.throwError(readerHandle, "GPIDebounceTimeMilliseconds", status, true);
	            throw null;
	          }
	        } else {
	          throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	      }
	    } else {
	      throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
	    }

	  }

  /**
   * Gets the local time.
   *
   * @return the local time
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
  public String getLocalTime() throws InvalidUsageException, OperationFailureException {
    
    if (this.disposed != true) {

      if (loggedIn) {
          // The shared localTime field is filled in place and then formatted, so each call
          // overwrites the previous reading.
          RFIDResults status = ReaderApi.getLocalTime(readerHandle,localTime);
          if (RFIDResults.RFID_API_SUCCESS == status) {
    	  
    		  return localTime.ConvertTimetoString();

        } else {
          ErrorReporter.throwError(readerHandle, "LocalTime", status, true);
          throw null;
        }
      } else {
        throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
      }
    } else {
      throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");
    }
  }

	  /**
	   * Sets the local time.
	   *
	   * @param localTimes the local time
	   * @throws InvalidUsageException the invalid usage exception
	   * @throws OperationFailureException the operation failure exception
	   */
		public void setLocalTime(SYSTEMTIME localTimes) throws InvalidUsageException, OperationFailureException {
		    
			if (this.disposed != true) {
				if (loggedIn) {
					RFIDResults status = ReaderApi.setLocalTime(readerHandle, localTimes);
					if (RFIDResults.RFID_API_SUCCESS == status) {
						// Keeps the caller's object by reference, so later changes to it by the
						// caller also change the cached value.
						this.localTime = localTimes;
					} else {
						ErrorReporter.throwError(readerHandle, "LocalTime", status, true);
						throw null;
					}
				}else{
					throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
				}
			} else {
				throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");

			}
		}

	/**
	 * Gets the USB operation info.
	 *
	 * @return the USB operation info
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	  public USBOperationMode getUSBOperationMode() throws InvalidUsageException, OperationFailureException {
		
		if (this.disposed != true) {

			if (loggedIn) {
				USB_OPERATION_INFO usbConfig=new USB_OPERATION_INFO();
				// The reader writes into the same cached usbOperationMode instance each time, and
				// that instance is returned. All callers share one object.
				RFIDResults status = ReaderApi.getUSBOperationMode(readerHandle,this.usbOperationMode);
				if (RFIDResults.RFID_API_SUCCESS == status) {
					return this.usbOperationMode;
				} else {
					ErrorReporter.throwError(readerHandle, "USBOperationInfo", status, true);
					throw null;
				}
			} else {
				throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
			}
		} else {
			throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
		}
	}

		  /**
		   * Sets the USB operation info.
		   *
		   * @param usbConfig the new USB operation info
		   * @throws InvalidUsageException the invalid usage exception
		   * @throws OperationFailureException the operation failure exception
		   */
		  public void setUSBOperationMode(USBOperationMode usbConfig) throws InvalidUsageException, OperationFailureException {

		    if (this.disposed != true) {
		      if (this.loggedIn) {
		       USB_OPERATION_INFO usbStruct= new USB_OPERATION_INFO();
		       // A null usbConfig throws NullPointerException here, before anything is sent to the
		       // reader.
		       usbStruct.mode = usbConfig.getMode();
		       usbStruct.allowLLRPConnectionOverride = usbConfig.getAllowLLRPConnectionOverride();
		        
		        RFIDResults status = RFIDResults.GetRfidStatusValue(API3Natives.RFID_SetUSBOperationMode(readerHandle, usbStruct));
		        if (RFIDResults.RFID_API_SUCCESS == status) {
		        // The cache is replaced only on success, and it keeps the caller's reference.
		        this.usbOperationMode =usbConfig;
		        } else {
		        ErrorReporter.throwError(readerHandle, "USBOperationInfo", status, true);
		        throw null;
		        }
		      } else {
		        throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
		      }
		    } else {
		      throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
		    }
		  }

			/**
			 * Gets the reader info.
			 *
			 * @return the reader info
			 * @throws InvalidUsageException the invalid usage exception
			 * @throws OperationFailureException the operation failure exception
			 */
			public ReaderInfo getReaderInfo() throws InvalidUsageException, OperationFailureException {

			    if (this.disposed != true) {
			      if (loggedIn) {
			   		// The reader fills the cached ReaderInfo in place, so every call returns the
			   		// same instance.
			   		RFIDResults status = ReaderApi.getReaderInfo(readerHandle,cachedReaderInfo);
	   
				        if (RFIDResults.RFID_API_SUCCESS == status) {
						return cachedReaderInfo;
					} else {
						ErrorReporter.throwError(readerHandle, "ReaderInfo", status, true);
						throw null;
					}
		      } else {
			        throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
			      }
			    } else {
			      throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
			    }
			}

			  /**
			   * Sets the reader info.
			   *
			   * @param readerInfo the new reader info
			   * @throws InvalidUsageException the invalid usage exception
			   * @throws OperationFailureException the operation failure exception
			   */
			  public void setReaderInfo(ReaderInfo readerInfo) throws InvalidUsageException, OperationFailureException {

			    if (this.disposed != true) {
			      if (loggedIn) {

		        RFIDResults status = ReaderApi.setReaderInfo(readerHandle, readerInfo);

				        if (RFIDResults.RFID_API_SUCCESS == status) {
		          // After this, the caller's object becomes the cache, and the next getReaderInfo
		          // fills that same object.
		          cachedReaderInfo = readerInfo;
		        } else {
		        	ErrorReporter.throwError(readerHandle, "ReaderInfo", status, true);
		        	throw null;
		        }
		      } else {
		        throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
		      }
			    } else {
			      throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
			    }
			  }

				  /**
				   * Gets the reader statistics for given antenna ID
				   *
				   * @param antennaID the antennaID
				   * @return the reader statistics
				   * @throws InvalidUsageException the invalid usage exception
				   * @throws OperationFailureException the operation failure exception
				   */
				  public ReaderStatistics getReaderStatistics(short antennaID) throws InvalidUsageException, OperationFailureException{
					    
					  // This method does not check the disposed or login state and uses
					  // readerHandle as it is, which is 0 before the first login.
					  ReaderStatistics statisticsList = new ReaderStatistics();
					  ReaderStatisticsHelper readerStatisticsHelper = new ReaderStatisticsHelper();
					  RFIDResults status = ReaderApi.getReaderStatistics(readerHandle,antennaID,statisticsList);

					  if (RFIDResults.RFID_API_SUCCESS == status) {
						  return statisticsList;

					  } else {
						  ErrorReporter.throwError(readerHandle, "GetReaderStatistics", status, true);
						  throw null;
					  }
				  }

				  /**
				   * Clear Reader statistics
				   *
				   * @return true, if successful
				   * @throws InvalidUsageException the invalid usage exception
				   * @throws OperationFailureException the operation failure exception
				   *
				   */
				  public boolean clearReaderStatistics() throws InvalidUsageException, OperationFailureException{

					  // Calls the native layer directly without the disposed or login checks used
					  // elsewhere. It returns true only on success; otherwise the error handler is
					  // invoked.
					  RFIDResults status = RFIDResults.GetRfidStatusValue(API3Natives.RFID_ClearReaderStats(readerHandle));
							if (RFIDResults.RFID_API_SUCCESS == status) {
						    	return true;
						    } else {
						    	ErrorReporter.throwError(readerHandle, "ClearReaderStatistics", status, true);
						    	throw null;
						    }
				  }

			  /**
			   * Turn off radio when idle.
			   *
			   * @param timeoutInMinutes the timeout in minutes
			   * @throws InvalidUsageException the invalid usage exception
			   * @throws OperationFailureException the operation failure exception
			   */
			  public void turnOffRadiowhenIdle(int timeoutInMinutes) throws InvalidUsageException, OperationFailureException{
			    
					    if (this.disposed != true) {
					      if (loggedIn) {
			      	        // The timeout value is passed unchanged; no range is checked in this
			      	        // method.
			      	        RFIDResults status = ReaderApi.turnOffRadioWhenIdle(readerHandle, timeoutInMinutes);

						        if (RFIDResults.RFID_API_SUCCESS == status) {
						        } else {  

					        	  ErrorReporter.throwError(readerHandle, "turnOffRadiowhenIdle", status, true);
					        	  throw null;

						        }
						      } else { 
						        throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_READERMGMT_NOTLOGGEDIN");
					      }
					    } else {
					      throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_DISPOSEDOBJECTACCESS");
					    }
				  }

					  /**
					   * Gets the radio idle timeout.
					   *
					   * @return the time out
					   * @throws InvalidUsageException the invalid usage exception
					   * @throws OperationFailureException the operation failure exception
					   */
				  public int getRadioIdleTimeout() throws InvalidUsageException, OperationFailureException {
				    
						  int[] timeoutPtr = {0};
					    if (this.disposed != true) {
					      if (loggedIn) {
						      RFIDResults status = ReaderApi.getRadioIdleTimeout(readerHandle, timeoutPtr);
						        	  if (RFIDResults.RFID_API_SUCCESS == status) {
						              // The timeout is cached only when the read succeeds.
						              radioIdleTimeout = timeoutPtr[0];
						              return radioIdleTimeout;
						            } else {

						            ErrorReporter.throwError(readerHandle, "getRadioIdleTimeout", status, true);
						            throw null;

						            }
						          } else {
						            throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_READERMGMT_NOTLOGGEDIN");
						          }
						        } else {
						          throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_DISPOSEDOBJECTACCESS");
						        }
					  }

	/**
	 * Sets the cable loss compensation.
	 *
	 * @param cableLossCompensation the new cable loss compensation
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	  public void setCableLossCompensation(CableLossCompensation[] cableLossCompensation) throws InvalidUsageException, OperationFailureException {
	    // The status starts as success, but it is always replaced by the reader's result before it
	    // is checked.
	    RFIDResults status = RFIDResults.RFID_API_SUCCESS;
	        if (this.disposed != true) {
	          if (loggedIn) {	        	
	            status = ReaderApi.setCableLossCompensation(readerHandle, cableLossCompensation);
	            if (RFIDResults.RFID_API_SUCCESS == status) {
	            } else {

	              ErrorReporter.throwError(readerHandle, "setCableLossCompensation", status, true);
	              throw null;

	            }
	          } else {
	            throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
	          }
	        } else {
	          throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
	        }
	}

  /**
   * Gets the cable loss compensation.
   *
   * @param antenna the antenna
   * @return the cable loss compensation
   * @throws InvalidUsageException the invalid usage exception
   * @throws OperationFailureException the operation failure exception
   */
  public CableLossCompensation getCableLossCompensation(int antenna) throws InvalidUsageException, OperationFailureException {
    RFIDResults status = RFIDResults.RFID_API_SUCCESS;
    
    if (this.disposed != true) {
      if (loggedIn) {
    	  CableLossCompensation cableLossCompensation= new CableLossCompensation();
    	  // The antenna ID is set before the call so that the reader knows which antenna's
    	  // compensation to fill into this object.
    	  cableLossCompensation.setAntennaID(antenna);
        status = ReaderApi.getCableLossCompensation(readerHandle, cableLossCompensation);
        if (RFIDResults.RFID_API_SUCCESS == status){
        	return cableLossCompensation;
        }else {
        	ErrorReporter.throwError(readerHandle, "getCableLossCompensation", status, true);
        	throw null;
        }
      } else{
        throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
      }
      } else {
        throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
      }
  }

	/**
	 * Gets the region standard list.
	 *
	 * @param regionName the region name
	 * @return the region standard list
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	  public CommunicationStandardInfo[] getRegionStandardList(String regionName) throws InvalidUsageException, OperationFailureException{
		  
		      // Checks run in a fixed order (null, then zero length), and each failure has its own
		      // error code. Login state is not checked here.
		      if (regionName != null) {
		        if (regionName.length() != 0) {
		          if (regionName != "") {
		        	  ArrayList<CommunicationStandardInfo> communicationStandardInfoArray=new ArrayList<CommunicationStandardInfo>();
		            RFIDResults status = ReaderApi.getRegionStandardList(readerHandle, regionName, communicationStandardInfoArray);
		            
		            if (RFIDResults.RFID_API_SUCCESS == status) {
		          	  // Copies the list into an array of exactly the returned size. An empty
		          	  // result gives a zero-length array.
		          	  CommunicationStandardInfo[] communicationStandardInfoArrays=new CommunicationStandardInfo[communicationStandardInfoArray.size()];
		          	  for (int i=0; i<communicationStandardInfoArray.size(); i++)
		          	  {
		          		  communicationStandardInfoArrays[i]=new CommunicationStandardInfo();
		          		  communicationStandardInfoArrays[i]=(CommunicationStandardInfo)communicationStandardInfoArray.get(i); 
		          	  }
		              return communicationStandardInfoArrays;
		            }else{
		            ErrorReporter.throwError(readerHandle, "GetRegionStandardList", status, true);
		            throw null;
		          }
		          }else {
		        	throw new InvalidUsageException("GetRegionStandardList" , "ERROR_PARAMETER_EMPTY");
		          }
		        }else {
		        	throw new InvalidUsageException("GetRegionStandardList" , "ERROR_PARAM_LENGTH_ZERO");
		        }
		      }else {
		      	throw new InvalidUsageException("GetRegionStandardList", "ERROR_PARAMETER_NULL");
		      }
	  }

	/**
	 * Gets the supported region list.
	 *
	 * @return the supported region list
	 * @throws InvalidUsageException the invalid usage exception
	 * @throws OperationFailureException the operation failure exception
	 */
	  public String[] getSupportedRegionList() throws InvalidUsageException, OperationFailureException{

	      ArrayList<String> regionNameArray=new ArrayList<String>();
	      
	      RFIDResults status = ReaderApi.getSupportedRegionList(readerHandle, regionNameArray);
		    if (RFIDResults.RFID_API_SUCCESS == status) {
		  	  // Copies the names into an array of exactly the returned size; if none are returned,
		  	  // the array is empty.
		  	  String []regionNameArrays=new String[regionNameArray.size()];
		  	  for (int i=0; i<regionNameArray.size(); i++) {
		  		regionNameArrays[i]=(String)regionNameArray.get(i);
		  		}
		      return regionNameArrays;
		    }else {
		    	ErrorReporter.throwError(readerHandle, "GetSupportedRegionList", status, true);
		    	throw null;
		    }
	  }

		/**
		 * Sets the active region.
		 *
		 * @param regionName the region name
		 * @param communicationStandardName the communication standard name
		 * @throws InvalidUsageException the invalid usage exception
		 * @throws OperationFailureException the operation failure exception
		 */
		  public void setActiveRegion(String regionName, String communicationStandardName) throws InvalidUsageException, OperationFailureException{
			  
			      // Both names are validated in the same order (null, then zero length) before
			      // anything is sent. The error text names the argument that failed.
			      if (regionName != null) {
			        if (regionName.length() != 0) {
			          if (regionName != "") {
			            if (communicationStandardName != null) {
					          if (communicationStandardName.length() != 0) {
					        	  if (communicationStandardName != "") {
				            // The region is set without passing readerHandle. readerHandle is used
				            // only for error reporting.
				            RFIDResults status = ReaderApi.setActiveRegion(regionName, communicationStandardName);
							            if (RFIDResults.RFID_API_SUCCESS == status) {
							            
							            }else{
							            	ErrorReporter.throwError(readerHandle, "SetActiveRegion", status, true);
							            	throw null;
							            }
					        	  }else {
					        		throw new InvalidUsageException("SetActiveRegion - StandardName" , "ERROR_PARAMETER_EMPTY");
					        	  }
					          }else {
					        	  throw new InvalidUsageException("SetActiveRegion - StandardName" , "ERROR_PARAM_LENGTH_ZERO");
					          }
			            }else {
			        	  throw new InvalidUsageException("SetActiveRegion - StandardName", "ERROR_PARAMETER_NULL");
			          }
			          }else {
			        	  throw new InvalidUsageException("SetActiveRegion - regionName" , "ERROR_PARAMETER_EMPTY");
			          }
			        }else {
			        	 throw new InvalidUsageException("SetActiveRegion - regionName" , "ERROR_PARAM_LENGTH_ZERO");
			          }
			      }else {
			        throw new InvalidUsageException("SetActiveRegion - regionName", "ERROR_PARAMETER_NULL");
			      }
		  }

					/**
					 * Gets the ntp server 
					 *
					 * @return the ntp server
					 * @throws InvalidUsageException the invalid usage exception
					 * @throws OperationFailureException the operation failure exception
					 */
			  public String[] getNtpServer() throws InvalidUsageException, OperationFailureException{
				  ArrayList<String> ntpServerArray=new ArrayList<String>();

				  RFIDResults status = ReaderApi.getNtpServer(readerHandle, ntpServerArray);

					    if (RFIDResults.RFID_API_SUCCESS == status) {
							  // Copies the server list into an array of exactly the returned size;
							  // an empty list gives an empty array.
							  String []ntpServerArrays=new String[ntpServerArray.size()];
							  for (int i=0; i<ntpServerArray.size(); i++) {
								  ntpServerArrays[i]=(String)ntpServerArray.get(i);
					  		}
					      return ntpServerArrays;
					    }else {
					    	ErrorReporter.throwError(readerHandle, "GetNtp Server", status, true);
					    	throw null;
					    }
			  }

		  /**
		   * Sets the NTP server.
		   *
		   * @param ntpServer the ntpServer
		   * @throws InvalidUsageException the invalid usage exception
		   * @throws OperationFailureException the operation failure exception
		   */
		  public void setNtpServer(String ntpServer) throws InvalidUsageException, OperationFailureException {
		    
			if (this.disposed != true) {
				if (loggedIn) {
					// ntpServer is passed through without a null or empty check in this method.
					RFIDResults status = ReaderApi.setNtpServer(readerHandle, ntpServer);
					if (RFIDResults.RFID_API_SUCCESS == status) {
					} else {
						ErrorReporter.throwError(readerHandle, "LocalTime", status, true);
						throw null;
					}
				}else{
					throw new InvalidUsageException("SetNtpServer : ", "ERROR_READERMGMT_NOTLOGGEDIN");
				}
			} else {
				throw new InvalidUsageException("SetNtpServer : ", "ERROR_DISPOSEDOBJECTACCESS");

			}
		}

			  /**
				 Gets the active region standard info.
				 */
			  public CommunicationStandardInfo getActiveRegionStandardInfo() throws InvalidUsageException, OperationFailureException{

				  // A fresh object is filled by the reader on every call; nothing is cached.
				  CommunicationStandardInfo communicationStandardInfo=new CommunicationStandardInfo();
				  RFIDResults status = ReaderApi.getActiveRegionStandardInfo(readerHandle, communicationStandardInfo);
				  if (RFIDResults.RFID_API_SUCCESS == status) {
					  return communicationStandardInfo;
				  }else{
					  ErrorReporter.throwError(readerHandle, "GetActiveRegionStandardInfo", status, true);
					  throw null;
				  }
			  }

					/**
					 *  Export the profile to Reader.
					 *
					 * @throws InvalidUsageException the invalid usage exception
					 * @throws OperationFailureException the operation failure exception
					 */
			  public void exportToReader(String profileName, String profilePath, boolean isOverwrite) throws InvalidUsageException, OperationFailureException{

				      // profileName is checked before profilePath, so when both are invalid, the
				      // error reports profileName.
				      if (profileName != null) {
				        if (profileName.length() != 0) {
				          if (profileName != "") {
				        	  if (profilePath != null) {
					          if (profilePath.length() != 0) {
					        	  if (profilePath != "") {
				            RFIDResults status = ReaderApi.exportProfile(readerHandle, profileName, profilePath, isOverwrite);
				            if (RFIDResults.RFID_API_SUCCESS == status) {
				            }else {
				            	ErrorReporter.throwError(readerHandle, "ExportToReader", status, true);
				            	throw null;
				            }
				        	  }else {
				        		      throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_EMPTY");
				        	  }
				        	  }else {
				        		      throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
				        	  }
				        }else {
				        		      throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_NULL");
				        }
				        }else {
					      throw new InvalidUsageException("ExportToReader - profileName" , "ERROR_PARAMETER_EMPTY");
				        }
				        }else {
					      throw new InvalidUsageException("ExportToReader - profileName" , "ERROR_PARAM_LENGTH_ZERO");
				        }
				      }else {
				        throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAMETER_NULL");
				      }
			  }

				public void importFromReader(String profileName, String profilePath) throws InvalidUsageException, OperationFailureException {

					   // Same validation order as exportToReader: profileName first, then
					   // profilePath.
					   if (profileName != null) {
				        if (profileName.length() != 0) {
				          if (profileName != "") {
				        	  if (profilePath != null) {
					          if (profilePath.length() != 0) {
					        	  if (profilePath != "") {
				            RFIDResults status = ReaderApi.importProfile(readerHandle, profileName, profilePath);
				            if (RFIDResults.RFID_API_SUCCESS == status) {
				            }else {
				            	ErrorReporter.throwError(readerHandle, "ImportFromReader", status, true);
				            	throw null;
				            }
				        	  }else {
				        		      throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_EMPTY");
				        	  }
				        	  }else {
				        		      throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
				        	  }
				        }else {
				        		      throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_NULL");
				        }
				        }else {
					      throw new InvalidUsageException("ImportFromReader - profileName" , "ERROR_PARAMETER_EMPTY");
				        }
				        }else {
					      throw new InvalidUsageException("ImportFromReader - profileName" , "ERROR_PARAM_LENGTH_ZERO");
				        }
				      }else {
				        throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAMETER_NULL");
				      }
				}

						/**
						 * Gets the list of available profiles name.
						 *
						 * @return the list
						 * @throws InvalidUsageException the invalid usage exception
						 * @throws OperationFailureException the operation failure exception
						 */
				public ProfileInfo getProfileList() throws InvalidUsageException, OperationFailureException {
					// Fixed buffer of 20 slots that the native call fills; slots it leaves empty
					// stay null and mark the end of the list.
					String[] profileNameList = new String[20];
					int[] activeProfileIndex= {0};
					
					RFIDResults status = ReaderApi.getProfileList(readerHandle, profileNameList,activeProfileIndex);
				    if (RFIDResults.RFID_API_SUCCESS == status) {			    	
				    	int profileCount = 0;
				    	// Counts names only up to the first null slot, so entries after a gap are
				    	// dropped. For example, slots filled as "A", "B", null give a count of 2.
				    	// If all 20 slots are filled, the loop ends at 20 without finding a null.
				    	for(int i=0; i < 20; i++) {
				    		if(profileNameList[i] != null) {
				    			profileCount++;	
				    		}else {
				  	    	  break;
				    		}				    		
				    	}
				    	String[] tempProfileNameList = new String[profileCount];				    	
				    	for(int i=0; i < profileCount; i++) {
				    		tempProfileNameList[i] = profileNameList[i];
				    	}
				    	// The active index is passed through as the reader returned it and is not
				    	// checked against the trimmed list length.
				    	return new ProfileInfo(tempProfileNameList, activeProfileIndex[0]);
		
				    }else{				
				    	ErrorReporter.throwError(readerHandle, "Profile.getList", status, true);
				    	throw null;
				    }
					
				}

				 /**
				 * Sets the active profile name.
				 *
				 * @throws InvalidUsageException the invalid usage exception
				 * @throws OperationFailureException the operation failure exception
				 */
				public void setActiveProfile(String profileName) throws InvalidUsageException, OperationFailureException {
					
				      // The name is validated before the call; the disposed and login state are
				      // not checked.
				      if (profileName != null) {
					        if (profileName.length() != 0) {
					          if (profileName != "") {
					        	  RFIDResults status = ReaderApi.setActiveProfile(readerHandle, profileName);
					        	  if (RFIDResults.RFID_API_SUCCESS == status) {
							           
					        	  }else{				
							    	ErrorReporter.throwError(readerHandle, "SetActive", status, true);
							    	throw null;
							          }
					        }else {
			        		throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_EMPTY");
					        	}
					        }else {
					      	throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAM_LENGTH_ZERO");
					        }
					      }else {
					    	  throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_NULL");
					      }	    

				} 

/**
 * Deletes a profile.
 *
 * @throws InvalidUsageException the invalid usage exception
 * @throws OperationFailureException the operation failure exception
 */
				public void deleteProfile(String profileName) throws InvalidUsageException, OperationFailureException {
					 if (profileName != null) {
					        if (profileName.length() != 0) {
					          if (profileName != "") {
					        	  RFIDResults status = ReaderApi.deleteProfile(readerHandle,profileName);
					        	  if (RFIDResults.RFID_API_SUCCESS == status) {
							           
					        	  }else {
						    	ErrorReporter.throwError(readerHandle, "Delete", status, true);
						    	throw null;
					        	  }
					          }else {
					        	  throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_EMPTY");
					          }
					        }else {
					      	throw new InvalidUsageException("Delete - profileName", "ERROR_PARAM_LENGTH_ZERO");
					        }
					      }else {
					    	  throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_NULL");
					      }	    

				} 

				/**
				 * Gets the list of available time zone names.
				 *
				 * @return the list
				 * @throws InvalidUsageException the invalid usage exception
				 * @throws OperationFailureException the operation failure exception
				 */
				public TimeZoneInfo getTimeZoneList() throws InvalidUsageException, OperationFailureException {
					// Fixed buffer of 256 slots for time zone names; unused slots stay null.
					String[] timeZoneNameList = new String[256];
					int[] activeTimeZoneIndex= {0};

					RFIDResults status = ReaderApi.getTimeZoneList(readerHandle, timeZoneNameList, activeTimeZoneIndex);
				    if (RFIDResults.RFID_API_SUCCESS == status) {			    	
				    	int timeZoneCount = 0;
				    	// Same first-null scan as the profile list: the returned array holds only
				    	// the names before the first empty slot, at most 256.
				    	for(int i=0; i < 256; i++) {
				    		if(timeZoneNameList[i] != null) {
				    			timeZoneCount++;	
				    		}else {
				    			break;
				    		}				    		
				    	}
				    	String[] tempTimeZoneNameList = new String[timeZoneCount];				    	
				    	for(int i=0; i < timeZoneCount; i++) {
				    		tempTimeZoneNameList[i] = timeZoneNameList[i];
				    	}
				    	return new TimeZoneInfo(tempTimeZoneNameList, activeTimeZoneIndex[0]);
		
				    }else{				
				    	ErrorReporter.throwError(readerHandle, "TimeZone.getList", status, true);
				    	throw null;
				    }
					
				}
		  
				 /**
				 * Sets the active time zone index within the array.
				 *
				 * @throws InvalidUsageException the invalid usage exception
				 * @throws OperationFailureException the operation failure exception
				 */
				public void setTimeZone (short activeIndex) throws InvalidUsageException, OperationFailureException {
				       // activeIndex is not checked against the size of the time zone list here.
				       RFIDResults status = ReaderApi.setTimeZone(readerHandle, activeIndex);	        	  
				       if (RFIDResults.RFID_API_SUCCESS == status) {
						           
				       }else{				
						    	ErrorReporter.throwError(readerHandle, "SetActive", status, true);
						    	throw null;
				       }
				}

				/**
				 *  Set frequency hopping on/off & frequency channel list
				 *
				 * @throws InvalidUsageException the invalid usage exception
				 * @throws OperationFailureException the operation failure exception
				 */
		  public void setFrequencySetting(boolean isHop, int[] channelIndexList) throws InvalidUsageException, OperationFailureException{
			  
				      if (channelIndexList != null) {
				        if (channelIndexList.length != 0) {
				        	// Hopping needs at least two channels and a fixed frequency needs
				        	// exactly one. For example, isHop true with {3} is rejected, and isHop
				        	// false with {3, 5} is rejected.
				        	if ((isHop == true && channelIndexList.length > 1) || (isHop == false && channelIndexList.length == 1)){
				        		RFIDResults status = ReaderApi.setFrequencySetting(readerHandle, isHop, channelIndexList);
				        		if (RFIDResults.RFID_API_SUCCESS == status) {
						        }else {
						        	ErrorReporter.throwError(readerHandle, "SetFrequencySetting", status, true);
						        	throw null;

						        }
				        
				        	}else {
				        		throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAMETER_LENGTH_INVALID");
				        	}
				        }else {
				        		throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAM_LENGTH_ZERO");
				        }
				      }else {
			    		throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAMETER_NULL");
				      }
		  }

						/**
						 * Export the profile to File.
						 *
						 * @throws InvalidUsageException the invalid usage exception
						 * @throws OperationFailureException the operation failure exception
						 */
					public void exportToReader(Uri uri,Context context,String fileName, boolean isOverwrite) throws InvalidUsageException, OperationFailureException {

					        // The URI and Context are passed straight to the native layer. No
					        // argument is validated in this method.
					        RFIDResults status = ReaderApi.exportProfileFromFile(readerHandle, uri, context,fileName,isOverwrite);
					        	  if (RFIDResults.RFID_API_SUCCESS == status) {	  
					        	  }else {
					        		ErrorReporter.throwError(readerHandle, "ExportToReader", status, true);
					        		throw null;
					        	  }
				}

				public void importFromReader(Context context, String fileName) throws InvalidUsageException, OperationFailureException {

						// Failures are reported under the name "ExportToReader", the same name the
						// export overload uses.
						RFIDResults status = ReaderApi.importProfileToFile(readerHandle, context, fileName);
						if (RFIDResults.RFID_API_SUCCESS == status) {	  
		        	  }else {
		        		ErrorReporter.throwError(readerHandle, "ExportToReader", status, true);
		        		throw null;
		        	  }
				}

}
