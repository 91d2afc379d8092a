/*
 * Holds the state of one card job: a map from job setting names to string values, and image data
 * for each card side. Each side has Y, M, C, K and O buffers, each with its own length field, plus
 * mono start and end positions and a mono print type. The constructor creates the map and the
 * image-data holder, then resets both. resetJobVars clears both, while initJobImageDataInfo clears
 * only the image data.
 */
package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.common.card.enumerations.PrintType;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZxpJobVariables implements Cloneable {

	/**
	 * All fields are package-private, so other classes in this package fill them directly; each
	 * length field is kept beside its buffer rather than read from the buffer.
	 */
	public class JobImageData implements Cloneable {
		ByteBuffer frontYData;
		ByteBuffer frontMData;
		ByteBuffer frontCData;
		ByteBuffer frontKData;
		ByteBuffer frontOData;
		ByteBuffer backYData;
		ByteBuffer backMData;
		ByteBuffer backCData;
		ByteBuffer backKData;
		ByteBuffer backOData;

		int frontYDataLen;
		int frontMDataLen;
		int frontCDataLen;
		int frontKDataLen;
		int frontODataLen;
		int backYDataLen;
		int backMDataLen;
		int backCDataLen;
		int backKDataLen;
		int backODataLen;
		int frontMonoStartPos;
		int frontMonoEndPos;
		int backMonoStartPos;
		int backMonoEndPos;
		PrintType frontMonoPrintType;
		PrintType backMonoPrintType;
		
		//THIS DOES NOT DEEP COPY ANY BYTEBUFFERS!
		@Override
		public JobImageData clone() {
			JobImageData cloned = null;

			try {
				// Because the class implements Cloneable, Object.clone does not throw here, so the
				// empty catch is never reached and cloned is never null.
				cloned = (JobImageData)super.clone();
			} catch (Exception e) {
			}

			return cloned;
		}
	};

	public Map<String, String> jobSettings;
	public JobImageData jobImageData;

	public ZxpJobVariables() {

		// A LinkedHashMap keeps insertion order, so iterating it returns settings in the order
		// they were put.
		jobSettings = new LinkedHashMap<String, String>();
		jobImageData = new JobImageData();
		// Leaves a new object in the same state a later reset gives: empty map, null buffers, zero
		// lengths and positions, MonoK print types.
		resetJobVars();
	}
	

	/*
	 * Clears the image data buffers, their lengths and the monochrome
	 * positions and print types.
	 */
	private void clearJobImageDataInfo() {
		// clear() resets only the buffer's position and limit, not its bytes; a JobImageData clone
		// sharing this buffer sees that reset too.
		if (jobImageData.frontYData != null) {
			jobImageData.frontYData.clear();
			jobImageData.frontYData = null;
		}
		jobImageData.frontYDataLen = 0;

		if (jobImageData.frontMData != null) {
			jobImageData.frontMData.clear();
			jobImageData.frontMData = null;
		}
		jobImageData.frontMDataLen = 0;

		if (jobImageData.frontCData != null) {
			jobImageData.frontCData.clear();
			jobImageData.frontCData = null;
		}
		jobImageData.frontCDataLen = 0;

		if (jobImageData.frontKData != null) {
			jobImageData.frontKData.clear();
			jobImageData.frontKData = null;
		}
		jobImageData.frontKDataLen = 0;

		if (jobImageData.frontOData != null) {
			jobImageData.frontOData.clear();
			jobImageData.frontOData = null;
		}
		jobImageData.frontODataLen = 0;

		if (jobImageData.backYData != null) {
			jobImageData.backYData.clear();
			jobImageData.backYData = null;
		}
		jobImageData.backYDataLen = 0;

		if (jobImageData.backMData != null) {
			jobImageData.backMData.clear();
			jobImageData.backMData = null;
		}
		jobImageData.backMDataLen = 0;

		if (jobImageData.backCData != null) {
			jobImageData.backCData.clear();
			jobImageData.backCData = null;
		}
		jobImageData.backCDataLen = 0;

		if (jobImageData.backKData != null) {
			jobImageData.backKData.clear();
			jobImageData.backKData = null;
		}
		jobImageData.backKDataLen = 0;

		if (jobImageData.backOData != null) {
			jobImageData.backOData.clear();
			jobImageData.backOData = null;
		}
		jobImageData.backODataLen = 0;

		jobImageData.frontMonoStartPos = 0;
		jobImageData.frontMonoEndPos = 0;
		jobImageData.backMonoStartPos = 0;
		jobImageData.backMonoEndPos = 0;

		// After a reset the print types hold MonoK rather than null.
		jobImageData.frontMonoPrintType = PrintType.MonoK;
		jobImageData.backMonoPrintType = PrintType.MonoK;
	}

	private void clearJobVarsInfo() {
		jobSettings.clear();
	}


	@Override
	public ZxpJobVariables clone() {
		ZxpJobVariables cloned = null;

		try {
			// The copy is shallow: it shares the same jobSettings map and jobImageData object, so
			// resetJobVars on either copy clears both.
			cloned = (ZxpJobVariables)super.clone();
		} catch (Exception e) {
		}

		return cloned;
	}

	/*
	 * Resets the image data.
	 */
	public void initJobImageDataInfo() {
		clearJobImageDataInfo();
	}
	
	/*
	 * Resets the job settings and the image data to their initial state.
	 */
	public void resetJobVars() {
		clearJobVarsInfo();
		clearJobImageDataInfo();
	}
	
	
}
