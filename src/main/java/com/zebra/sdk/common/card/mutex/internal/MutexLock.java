package com.zebra.sdk.common.card.mutex.internal;

import com.zebra.sdk.comm.ConnectionException;

/**
 * Wrapper class that configures and initializes a Mutex object
 */
public class MutexLock extends Mutex{

	private static String	defMutexLockName	= "Global_Lock";

	/**
	 * Instantiate a MutexLock with the default mutex name 
	 */
	public MutexLock()throws ConnectionException{

		// Each constructor takes the lock as soon as the object is built. The caller then owns it
		// and must call unlock, and construction throws ConnectionException if the lock is not
		// acquired in time.
		super(defMutexLockName);
		super.lock();

	}

	/**
	 * Instantiate a MutexLock with the specified mutex name
	 * @param pMutexName Unique name of the mutex (to be shared with other applications)
	 */
	public MutexLock(String pMutexName)throws ConnectionException{

		super(pMutexName);
		super.lock();

	}

	/**
	 * Instantiate a MutexLock with the specified mutex name and timeout
	 * @param pMutexName Unique name of the mutex (to be shared with other applications)
	 * @param pTimeout lock timeout in milliseconds
	 */
	public MutexLock(String pMutexName,int pTimeout)throws ConnectionException{

		super(pMutexName);
		super.lock(pTimeout);

	}

}
