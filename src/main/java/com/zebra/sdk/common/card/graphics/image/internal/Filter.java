package com.zebra.sdk.common.card.graphics.image.internal;

import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion;

/**
 * Abstract class representing a filter that can be applied to image data.
 * <p>
 * The purpose of this class is to provide a common interface for applying various image processing
 * filters, such as converting image data to monochrome. Concrete implementations of this class
 * should override an {@code apply} method to define the specific filter logic.
 * </p>
 */
public abstract class Filter {

	/**
	 * Applies a filter to the given image data based on the specified monochrome conversion type.
	 * <p>
	 * This method should be overridden by subclasses to define the specific behavior of the filter.
	 * </p>
	 *
	 * @param imageData The image data to be filtered.
	 * @param monochromeConversion The type of conversion to be applied to the image data.
	 * @return The filtered image data as a byte array.
	 */
	public byte[] apply(byte[] imageData, MonochromeConversion monochromeConversion) {
		// This is the default for filters that take no monochrome conversion. HalfToneMono
		// overrides it, while calling it on Diffusion returns null.
		return null;
	}

	/**
	 * Applies the filter to the given image data based on the specified print type.
	 * <p>
	 * This method should be overridden by subclasses to define the specific behavior of the filter.
	 * </p>
	 *
	 * @param imageData The image data to be filtered.
	 * @param printType The type of printing to be applied to the image data.
	 * @return The filtered image data as a byte array.
	 */
	public byte[] apply(byte[] imageData, PrintType printType) {
		// This is the default for filters keyed by print type. Diffusion overrides it, while
		// HalfToneMono inherits this null.
		return null;
	}

}
