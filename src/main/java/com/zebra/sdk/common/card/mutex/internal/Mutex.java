/*
 * Provides a named lock shared by threads in this JVM and by other processes, held as an exclusive
 * OS lock on a ".lock" file in a common temp directory. The constructor cleans the name, registers
 * a shutdown hook that calls unlock, and picks the file. lock(int) first waits on this object's
 * monitor while this instance already holds a lock, then opens the file and polls tryLock every 10
 * ms until the deadline. unlock releases the lock, closes the file and wakes one waiter.
 */
package com.zebra.sdk.common.card.mutex.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.util.internal.Sleeper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class Mutex {
	public class OnShuttingDown extends Thread{

		private Mutex			mutex;

		private OnShuttingDown() {}
		
		@Override
		public void run() {
			
			// Errors while unlocking at JVM exit are ignored so the hook cannot fail shutdown.
			try { mutex.unlock(); } catch (ConnectionException e) { }
			
		}

		public void setMutex(Mutex pMutex) {
			mutex = pMutex;
		}
		
	}
	
	/**
	 * Default wait in milliseconds for lock(); being public and non-final, changing it affects
	 * every later lock() call.
	 */
	public static int 				LOCK_TIMEOUT		= 30000;

	private static final String		defMutexName		= "Global_Mutex";

	private static File				lockTempDir;

	private FileLock 				fileLock 			= null;
	private File 					file				= null;

	private RandomAccessFile 		randomAccessFile	= null;
	
	private OnShuttingDown			onShuttingDown		= null;

	public Mutex(String pLockName){

		init();
		
		// An empty name falls back to the shared default, so all such callers contend for one lock
		// file.
		if(pLockName.isEmpty()){

			pLockName = defMutexName;

		}

		// Strips commas, periods, question marks and slashes and turns colons into underscores, so
		// the name is a plain file name; for example "a.b/c:d" becomes "abc_d".
		pLockName = pLockName.replaceAll("[,.,?,/\\\\,]","");
		pLockName = pLockName.replace(":", "_");

		initLockFile(pLockName);

	}

	private void init() {

		// release the lock when the JVM shuts down
		onShuttingDown		= new OnShuttingDown();
		onShuttingDown.setMutex(this);
		
		Runtime.getRuntime().addShutdownHook(onShuttingDown);
				
	}

	static{

		// Every Mutex uses this one directory under java.io.tmpdir, which lets separate processes
		// meet on the same file.
		lockTempDir = new File(System.getProperty("java.io.tmpdir")+File.separator+"ZebraTechnologies"+File.separator+"zebra_card_mutex_locks");

		if(!lockTempDir.exists()){
			lockTempDir.mkdirs();
		}

		initLockDirectory();

	}

	public static synchronized void initLockDirectory(){

		lockTempDir.setReadable(true,false);

		// Off Windows the directory is also made writable for all users, so processes run by other
		// accounts can create their own lock files in it.
		if(!System.getProperty("os.name").toLowerCase().contains("windows")){
			lockTempDir.setWritable(true,false);
		}
		
	}
	
	@Override
	public void finalize() throws Throwable{
		try{
			Runtime.getRuntime().removeShutdownHook(onShuttingDown);
		}finally{
			super.finalize();
		}
	}

	public synchronized void initLockFile(String pFileName){

		file = new File(lockTempDir,pFileName+".lock");
		file.setReadable(true,false);

		if(!System.getProperty("os.name").toLowerCase().contains("windows")){
			file.setWritable(true,false);
		}

	}

	public boolean lock()throws ConnectionException{
		return lock(LOCK_TIMEOUT);
	}

	public synchronized void unlock()throws ConnectionException{
		try {
			// With no lock held this does nothing, so a second call, such as the shutdown hook
			// after a manual unlock, has no effect.
			if(fileLock != null) {
				if(fileLock.isValid()) {
					fileLock.release();
				}

				fileLock	= null;

				randomAccessFile.close();
				
				// Wakes one thread blocked in lock(int) on this instance.
				notify();
			}
		} catch (IOException e) {
			throw new ConnectionException(e.getLocalizedMessage(), e);
		}
	}

	public synchronized boolean lock(int pTimeout)throws ConnectionException{

		// this forces one thread to wait until an existing thread is done with the
		// file at which time the lock can be handed off to a different waiting thread
		long timeLimit		= System.currentTimeMillis() + pTimeout;
    	// Only waits while this same instance holds the lock; contention from other instances or
    	// processes is handled by the tryLock loop below.
    	while (fileLock != null && System.currentTimeMillis() < timeLimit ) {
    		try {
    			// At least 1 ms, because wait(0) would block with no time limit.
    			wait(Math.max(1, timeLimit - System.currentTimeMillis()));
    		} catch (InterruptedException e) {
    			throw new ConnectionException(e.getLocalizedMessage(), e);
    		}
    	}

		try {

			// Still held when the time ran out, so fail rather than open a second handle.
			if(fileLock != null){
				throw new ConnectionException(ZMTError.errorMap.get(Integer.valueOf(65017)));
			}

			randomAccessFile	= new RandomAccessFile(file,"rw");
			FileChannel channel	= randomAccessFile.getChannel();

			while(System.currentTimeMillis() < timeLimit){

				try{

					// Returns null when another process holds the lock; another channel in this
					// JVM holding it raises OverlappingFileLockException instead, and both cases
					// retry.
					fileLock	= channel.tryLock();

					if(fileLock != null){
						break;
					}

				}catch(OverlappingFileLockException e){

					// already held within this JVM; keep retrying

				}

				Sleeper.sleep(10);

			}

			if(fileLock == null){
				throw new ConnectionException(ZMTError.errorMap.get(Integer.valueOf(65017)));
			}

		} catch (IOException e) {
			throw new ConnectionException(e.getLocalizedMessage(), e);
		} finally {
			// On failure the file is closed here; on success it stays open until unlock.
			if (fileLock == null && randomAccessFile != null) {
				try { randomAccessFile.close(); } catch (IOException e) { }
			}
		}

		// Reaching here means fileLock was set, so the result is true; every failure throws
		// instead.
		return fileLock != null;

	}

}
