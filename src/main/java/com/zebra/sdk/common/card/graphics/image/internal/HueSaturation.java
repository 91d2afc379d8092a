/*
 * Applies hue, saturation and lightness adjustments per hue sector to an interleaved 8-bit RGB or
 * RGBA buffer. Callers set the adjustments and overlap in hs, then call
 * hue_saturation_calculate_transfers to fill the lookup tables, then hue_saturation. For each
 * pixel, hue_saturation converts it to 0–255 HSL, picks a sector (or blends two near a border),
 * remaps through that sector's tables and converts back into a new array.
 */
package com.zebra.sdk.common.card.graphics.image.internal;

import com.zebra.sdk.common.card.graphics.containers.internal.HSL;
import com.zebra.sdk.common.card.graphics.containers.internal.RGB;
import com.zebra.sdk.common.card.graphics.enumerations.internal.GimpHueRange;

public class HueSaturation {

	/**
	 * Index 0 of hue, lightness and saturation is a global offset added to each sector offset at
	 * indices 1–6; each transfer table holds six 256-entry maps, one per sector.
	 */
	public class Hue_Saturation
	{
		public double overlap;
		public double[] hue = new double[7];
		public double[] lightness = new double[7];
		public double[] saturation = new double[7];
		public int[][] hue_transfer=new int[6][];
		public int[][] lightness_transfer=new int[6][];
		public int[][] saturation_transfer= new int[6][];

	}

	final int RED_PIX = 0;
    final int GREEN_PIX = 1;
    final int BLUE_PIX = 2;
    final int ALPHA_PIX = 3; 

	public Hue_Saturation hs;

	public HueSaturation()
	{
		hs = new Hue_Saturation();
		hs.overlap = 0.0;

		for (int i = 0; i < hs.hue_transfer.length; i++)
		{
			hs.hue_transfer[i] = new int[256];
			hs.lightness_transfer[i] = new int[256];
			hs.saturation_transfer[i] = new int[256];
		}

		for (int i = GimpHueRange.GIMP_ALL_HUES.getValue(); i <= GimpHueRange.GIMP_MAGENTA_HUES.getValue(); i++)
		{
			hs.hue[i] = .0;
			hs.lightness[i] = .0;
			hs.saturation[i] = .0;
		}
	}

	private int clamp(int H, int minH, int maxH)
	{

		if (H < minH)
		{
			H = minH;  
		}
		else if (H > maxH)
		{
			H = maxH; 
		}
		return H;
	}

	/**
	 * Hue runs on a 0–255 circle and is wrapped once; n1 and n2 are on a 0–1 scale, so the result
	 * is scaled by 255, e.g. hue 0 gives n1 and hue 42.5 gives n2.
	 */
	private int gimp_hsl_value_int(double n1, double n2, double hue)
	{

		double val;

		if (hue > 255)
			hue -= 255;
		else if (hue < 0)
			hue += 255;

		if (hue < 255.0 / 6.0)
			val = n1 + (n2 - n1) * (hue / (255.0 / 6.0));
		else if (hue < 255.0 / 2.0)
			val = n2;
		else if (hue < 255.0 * 2.0 / 3.0)
			val = n1 + (n2 - n1) *
				((255.0 * 2.0 / 3.0 - hue) / (255.0 / 6.0));
		else
			val = n1;

		return round(val * 255.0);
	}

	/**
	 * Converts in place: red, green and blue become hue, saturation and lightness, each 0–255,
	 * with 42.5 hue units per sixth of the circle. Pure red (255,0,0) gives l 127.5, s 255, h 0,
	 * so (0,255,128).
	 */
	private void gimp_rgb_to_hsl_int(RGB rgb)
	{

		int r, g, b;
		double h, s, l;
		int min, max;
		int delta;

		r = rgb.red;
		g = rgb.green;
		b = rgb.blue;

		if (r > g)
		{
			max = Math.max(r, b);
			min = Math.min(g, b);
		}
		else
		{
			max = Math.max(g, b);
			min = Math.min(r, b);
		}

		l = (max + min) / 2.0;

		if (max == min)
		{
			s = 0;
			h = 0;
		}
		else
		{
			delta = (max - min);

			if (l < 128)
				s = (delta * 255.0) / (max + min);
			else
				s = (delta * 255.0) / (511 - max - min);

			if (r == max)
				h = (double) (g - b) / delta;
			else if (g == max)
				h = (double) (b - r) / delta + 2.0;
			else /* b == max */
				h = (double) (r - g) / delta + 4.0;

			h *= 42.5;

			if (h < 0)
				h += 255;
			else if (h > 255)
				h -= 255;
		}

		rgb.red = (round(h) & 0xFF);
		rgb.green = (round(s) & 0xFF);
		rgb.blue = (round(l) & 0xFF);

	}

	/**
	 * Adds 0.5 and truncates, which rounds non-negative values; negatives truncate toward zero.
	 */
	private int round(double h)
	{
		return  (int) (h + 0.5);
	}

	/**
	 * Converts in place, but on return the fields hold colour: hue is red, saturation is green,
	 * lightness is blue; with zero saturation all three equal the lightness.
	 */
	public void gimp_hsl_to_rgb_int(HSL hsl)
	{

		double hue;
		double lightness;
		double saturation;
		double m1, m2;
		double h, l, s;

		h = hsl.hue;
		s = hsl.saturation;
		l = hsl.lightness;

		if (s == 0)
		{
			/* Achromatic case */

			lightness = l;
			hsl.hue = (int) lightness;
			hsl.lightness = (int) lightness;
			hsl.saturation = (int) lightness;
		}
		else
		{
			/* Chromatic case */

			if (l < 128)
				m2 = (l * (255 + s)) / 65025.0;
			else
				m2 = (l + s - (l * s) / 255.0) / 255.0;

			// m2 and m1 are on a 0–1 scale, so l/127.5 is 2l/255.
			m1 = (l / 127.5) - m2;

			/* Calculate red component */
			hue = gimp_hsl_value_int(m1, m2, h + 255.0 / 3.0);

			/* Calculate green component */
			saturation = gimp_hsl_value_int(m1, m2, h);

			/* Calculate blue component */
			l = gimp_hsl_value_int(m1, m2, h - 255.0 / 3.0);

			hsl.hue = (int) hue;
			hsl.saturation = (int) saturation;
			hsl.lightness = (int) l;
		}

	}

	/**
	 * Expects R, G, B at offsets 0–2 of each pixel and rows rowstride bytes apart; bytes outside
	 * the width-by-height pixels stay zero in the output.
	 */
	public byte[] hue_saturation(int width, int height, int bytes,int rowstride,byte[] data) {

		byte[] outData = new byte[data.length];

		// Upper hue bound of each sector; the seventh band above 234 belongs to red again. Overlap
		// maps 0–100 percent to up to 21 hue units either side of a bound.
		int transfers[] = { 21, 64, 106, 149, 192, 234, 255 };
		float overlap = (float) (this.hs.overlap / 100.0 * 21.0);
		RGB rgb = new RGB();
		HSL hsl = new HSL();

		float dx, dy;

		int i = 0;

		byte[] s;
		byte[] d;

		int has_alpha = bytes == 4 ? 1 : 0;

		// weights of the upper (a_red) and lower (b_red) hue range when blending
		float a_red = 0;
		float b_red = 0;

		// upper hue range and whether the two ranges are blended; both carry over between pixels
		int n = 0;
		int interpolate = 0;

		int yInit = 0;
		int yOriginal = 0;
		int xInit;
		int srcOffset;
		int destOffset;

		while (height-- != 0) {
			s = data;
			d = outData;
			xInit = width;	
			srcOffset = yInit;
			destOffset = yOriginal;

			while (xInit-- !=0) {
				/*  determine hue  */

				rgb.red = s[srcOffset + RED_PIX] & 0xff; 
				rgb.green = s[srcOffset + GREEN_PIX] & 0xff;
				rgb.blue = s[srcOffset + BLUE_PIX] & 0xff;

				gimp_rgb_to_hsl_int(rgb);

				// Kept only when no bound matches, e.g. hue 255 with zero overlap gives 46, which
				// the check below turns into sector 0.
				int m = (rgb.red + 21) / 6;

				for (i = 0; i < 7; i++) {
					if (rgb.red < transfers[i] + overlap) 
					{
						if (overlap > 1 && 
								(rgb.red > (transfers[i] - overlap))) 
						{

							// Weight of the upper sector. With overlap 10.5 and hue 30 at bound
							// 21, dx is (30−21+10.5)/21 ≈ 0.93.
							dx = (float) ((rgb.red - transfers[i] + overlap) / (overlap * 2.0));
							dy = (float) (1.0 - dx);

							a_red = dx;
							b_red = dy;

							m = i;
							n = i + 1;
							interpolate = 1;

							break;
						}
						else
						{
							m = i;
							interpolate = 0;
							break;
						}
					}
				}

				// Sector index 6 wraps to red (0), and a blend out of sector 5 takes red as its
				// upper sector.
				if (m >= 6)
				{
					m = 0;
					interpolate = 0;
				}
				if (n >= 6) n = 0;

				if (interpolate != 0)
				{
					int hueLower = this.hs.hue_transfer[m][rgb.red];
					int hueUpper = this.hs.hue_transfer[n][rgb.red];
					int hueDifference = hueLower - hueUpper;

					// When the two mapped hues are over half the circle apart, the upper hue is
					// lifted by 255 and the blend is taken modulo 255, so it runs the short way
					// around.
					if (hueDifference < -127 || hueDifference >= 128)
					{
						rgb.red = (int) ((hueUpper + 255) * a_red + hueLower * b_red) % 255;
					}
					else
					{
						rgb.red = (int) (hueUpper * a_red + hueLower * b_red);
						rgb.green = (int) (this.hs.saturation_transfer[n][rgb.green] * a_red
								+ this.hs.saturation_transfer[m][rgb.green] * b_red);
						rgb.blue = (int) (this.hs.lightness_transfer[n][rgb.blue] * a_red
								+ this.hs.lightness_transfer[m][rgb.blue] * b_red);
					}
				}
				else {
					rgb.red   = this.hs.hue_transfer[m][rgb.red & 0xFF];
					rgb.green = this.hs.saturation_transfer[m][rgb.green & 0xFF];
					rgb.blue  = this.hs.lightness_transfer[m][rgb.blue & 0xFF];
				}

				hsl.hue = rgb.red & 0xFF;
				hsl.saturation = rgb.green & 0xFF;
				hsl.lightness = rgb.blue & 0xFF;

				gimp_hsl_to_rgb_int(hsl);

				d[0 + destOffset] = (byte) hsl.hue;
				d[1 + destOffset] = (byte) hsl.saturation;
				d[2 + destOffset] = (byte) hsl.lightness;

				// Alpha is copied unchanged only for 4-byte pixels.
				if (has_alpha!= 0)
				{
					d[ALPHA_PIX + destOffset] = s[ALPHA_PIX + srcOffset];
				}

				srcOffset += bytes;
				destOffset += bytes;


			}
			yOriginal  += rowstride;
			yInit+=rowstride;
		}

		return outData;
	}

	/**
	 * Rebuilds all six tables from hs and must run again after any adjustment changes. Hue offset
	 * degrees become 0–255 units and wrap once, e.g. offset 90 gives 63, so i=200 maps to 8.
	 */
	public void hue_saturation_calculate_transfers() {

		int i, j;

		for (j = 0; j < 6; j++)
		{
			for (i = 0; i < 256; i++)
			{

				int hue = (int)
						((this.hs.hue[0] + this.hs.hue[j+1]) * 255.0 / 360.0) + i;

				if (hue < 0)
				{
					this.hs.hue_transfer[j][i] = hue + 255;
				}
				else if (hue > 255)
				{
					this.hs.hue_transfer[j][i] = hue - 255;
				}
				else
				{
					this.hs.hue_transfer[j][i] = hue;
				}

				// Lightness percent scales to about ±127. A negative value scales toward black
				// (−127 maps 200 to 100); a positive value moves toward 255.
				int light = clamp((int)
						((this.hs.lightness[0] + this.hs.lightness[j + 1])
								* 127.0 / 100.0),
						-255, 255);

				if (light < 0)
				{
					this.hs.lightness_transfer[j][i] = i * (light + 255) / 255;
				}
				else
				{
					this.hs.lightness_transfer[j][i] =
							i + ((255 - i) * light) / 255;
				}

				int sat = clamp((int)
						((this.hs.saturation[0] + this.hs.saturation[j + 1])
								* 255.0 / 100.0),
						-255, 255);

				// Saturation percent scales by 2.55, and the product is clamped, e.g. 50 percent
				// gives 127 and maps 200 to 255.
				this.hs.saturation_transfer[j][i] =  clamp(i * (sat + 255) / 255, 0, 255);

			}
		}

	}

}
