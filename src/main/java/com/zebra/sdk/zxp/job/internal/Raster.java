/*
 * Turns a 1024 x 640 card image into printhead data for each ribbon panel, stored in the
 * ByteBuffers of a ZxpJobVariables.JobImageData. Each panel goes through one path: a lookup table
 * or inversion puts 8-bit pixels on a 0..16383 heat scale, enhance sharpens and scales them with
 * that panel's ProcessParams, thermalSmear subtracts modelled head heat, and convertK dithers to
 * 7-bit levels packed into eight pulse lines per column. Tables and parameters sit in static
 * fields loaded from resource files; readProcessParams must run before rasterizing, and rasterize1
 * sets the wrinkle curve rasterize2 reuses. Helpers find barcodes, text regions, dark patches and
 * chroma edges, or halftone images to one bit.
 */
package com.zebra.sdk.zxp.job.internal;

import imaging.ErrorDiffusion;

import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Scanner;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * Every member is static, so the tables, process parameters, wrinkle coefficients and pulse
 * counters set by one call stay in effect for every later call in the same class loader.
 */
public class Raster
{
	private static double DEFAULT_PARASITIC = 0.08;
	private static double DEFAULT_PIXELBLEND_UNSHARP_AMOUNT = 3.0;
	private static double DEFAULT_PIXELBLEND_UNSHARP_RADIUS = 4.0;
	private static double DEFAULT_WRINKLE_APPLIED_SCALE = 0.85;
	private static int DEFAULT_WRINKLE_DARK_THRESHOLD = 25;
	private static int DEFAULT_WRINKLE_SIZE_THRESHOLD = 250;
	private static double DEFAULT_WRINKLE_XFACTOR = 1.0;
	/**
	 * Keeps its default false; rasterize1 passes it to rasterizeKr as kUsePreviewMethod, so there
	 * ordinary pixels outside barcode and text areas are cleared from the dot-screen input.
	 */
	private static boolean DONT_PRINT_GRAY_SCALE;
	/**
	 * Keeps its default false; rasterize1 passes it to rasterizeKr as adjustNotchedText, which
	 * rasterizeKr consults only for panel types other than eKauto and eKautom.
	 */
	private static boolean DONT_USE_ADJ_PREV_METHOD;
	private static final int KI = 32;
	/**
	 * Number of kernel taps per panel; matches the 13 entries of Rx and Cx and the per-panel
	 * kernel block that readProcessParams reads.
	 */
	private static final int N_KERN_COEFF = 13;
	/**
	 * Size of procParams. PanelTypes runs up to 19, but rasterizeKr swaps eKauto (18) and eKautom
	 * (19) for eK/eKt/eKp or eKm/eKtm/eKpm before reading any parameters.
	 */
	private static final int N_PANEL_TYPES = 18;
	/**
	 * One counter per pulse line; setPixel writes eight 96-byte lines for each printhead column.
	 */
	private static final int N_PULSES = 8;
	private static final int REGULAR = 8;
	private static final double SHARP_CLIP = 64000.0;
	/**
	 * Row of LUTS for each colour panel; rasterize1 and rasterize2 pair yellow with the third byte
	 * of each pixel, magenta with the second and cyan with the first.
	 */
	private static final int yIndex = 0;
	private static final int mIndex = 1;
	private static final int cIndex = 2;

	/**
	 * Scales the end-time correction that convertK writes at the start of each pulse line;
	 * replaced by the first global value after the kernels in the process parameter file.
	 */
	private static double parasiticResistance = 0.08;
	/**
	 * Unsharp strength, and with the radius below the number of blur passes, for the K auto path
	 * in rasterizeKr; both are replaced by the last two values of the process parameter file.
	 */
	private static double pixelBlendUnsharpAmount = 3.0;
	private static double pixelBlendUnsharpRadius = 4.0;

	/**
	 * Set once the parameter file has been read; after that readProcessParams returns at once,
	 * whatever file name it is given.
	 */
	private static boolean readProcParams;
	/**
	 * Stays null until readProcessParams runs, and the rasterize methods read it, so the parameter
	 * file must be loaded first or those methods fail with a NullPointerException.
	 */
	private static ProcessParams[] procParams = null;

	/**
	 * Tuning for one panel type, filled from the process parameter file. scale and bias, with the
	 * user factors, set enhance's gain and offset; sharp multiplies the kern taps; noise sets
	 * convertK's dither amplitude; erosion is the gray code rasterizeKr writes on black-white
	 * edges; hgf, hlf, sgf, slf and spread feed thermalSmear.
	 */
	public static class ProcessParams
	{
		double scale;
		double bias;
		double userScale;
		double userBias;
		double sharp;
		double noise;
		double erosion; 
		double hgf;
		double hlf;
		double sgf;
		double slf;
		double spread;
		double[] kern;		
		/**
		 * All values start at zero, including userScale, which would zero enhance's gain;
		 * readProcessParams calls resetUserScaleBiases, which sets it to 1.0 for every entry
		 * before the file values are stored.
		 */
		private ProcessParams()
		{
			scale		= 0;
			bias		= 0;
			userScale	= 0;
			userBias	= 0;
			sharp		= 0;
			noise		= 0;
			erosion		= 0;
			hgf			= 0;
			hlf			= 0;
			sgf			= 0;
			slf			= 0;
			spread		= 0;
			kern = new double[N_KERN_COEFF];
		}
	}

	/**
	 * Rectangle of one bar found by findBarcode: Left and Right are columns, Top and Bottom rows,
	 * and Space is the last pixel of the gap after the bar, one before the next bar starts.
	 */
	public static class BAR
	{
		int Bottom;
		int Left;
		int Right;
		int Space;
		int Top;

		private BAR()
		{
		}
	}

	/**
	 * 256-entry lookup tables indexed by an 8-bit pixel value. Rows 0 to 2 come from the main LUTS
	 * file, three numbers per entry; row 3 (kdIndex) comes from the Kd file, one number per entry.
	 */
	private static double[][] LUTS;
	
	/**
	 * True once the main LUTS file is loaded; setLutsFilenames clears it when the file name
	 * changes, which makes the next readLuts reload it.
	 */
	private static boolean readLuts;
	private static final int			kdIndex = 3;
	/**
	 * True once row 3 of LUTS is loaded. Reloading the main file also clears it, because the
	 * reload allocates a fresh LUTS array without row 3.
	 */
	private static boolean				readLutsKd;

	/**
	 * Chooses which JobImageData buffer convertK writes for the given card side.
	 */
	public static enum RibbonPanel { Yellow, Magenta, Cyan, Black, Overlay };

	/**
	 * Eight neighbour directions numbered clockwise from north; the values index RIndexTable and
	 * CIndexTable and wrap modulo 8 in oppositeDir and clockwiseDir.
	 */
	public enum Direction
	{
		Dir_N(0),
		Dir_NE(1),
		Dir_E(2),
		Dir_SE(3),
		Dir_S(4),
		Dir_SW(5),
		Dir_W(6),
		Dir_NW(7);

		private final int value;

		Direction(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	/**
	 * Index of each panel's ProcessParams entry; only values below N_PANEL_TYPES can be looked up
	 * directly.
	 */
	public enum PanelTypes
	{
		eY(0),
		eM(1),
		eC(2),
		eKd(3),
		eK(4),
		eKdiff(5),
		eKhalf(6),
		eKp(7),
		eKtw(8),
		eO(9),
		eO2(10),
		eKt(11),
		eKm(12),
		eKdiffm(13),
		eKhalfm(14),
		eKpm(15),
		eKtm(16),
		eKwr(17),
		eKauto(18),
		eKautom(19);

		private final int value;

		PanelTypes(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	/**
	 * Row offsets, paired with Cx, of the 13 kernel taps enhance correlates: the pixel itself, its
	 * four direct neighbours, four more to the right up to five columns away, and the four
	 * diagonals.
	 */
	private static int[] Rx={0,0,-1,+1,0,0,0,0,0, 
			+1,-1,+1,-1 };
	/**
	 * Column offsets of the same taps; the reach of +5 here and of one row in Rx is why enhance's
	 * fast path needs 1 <= r <= 638 and 1 <= c <= 1018.
	 */
	private static int[] Cx={0,-1,0,0,+1,+2,+3,+4,+5, 
			-1,-1,+1,+1};
	
	/**
	 * Resource names callers can hand to setLutsFilenames or readProcessParams; readLuts opens
	 * files only through currentLutsFilename and currentLutsKdFilename.
	 */
	protected static String DEFAULT_PARAMS_FILENAME	= "ProcessParams.txt";
	protected static String DEFAULT_LUTS_FILENAME	= "LUTS.txt";
	protected static String DEFAULT_LUTSKD_FILENAME	= "LUTSKD.txt";
	protected static String LUTS_2_FILENAME	        = "LUTS2.txt";
	protected static String PQ_NORMAL_PROCESS_PARAMS_FILE_NAME = "ProcessParamsN.txt";
	protected static String PQ_NORMAL_LUTS_FILE_NAME = "LUTSN.txt";
	protected static String PQ_SLOW_PROCESS_PARAMS_FILE_NAME = "ProcessParamsQ.txt";
	protected static String PQ_SLOW_LUTS_FILE_NAME = "LUTSQ.txt";
	
	/**
	 * Names readLuts opens; setLutsFilenames must set them before the first rasterize call so the
	 * lookup tables come from the intended files.
	 */
	private static String		currentLutsFilename		= "";
	private static String		currentLutsKdFilename	= "";
		
	/**
	 * Passed as singleComponent so applyLUT reads one byte of each three-byte pixel rather than a
	 * one-byte gray pixel.
	 */
	private static final boolean NOT_MONO_PANEL = false;
	
	/**
	 * Ordered dither table for convertK, indexed by the low four bits of row and column so it
	 * tiles the image every 16 pixels; each entry, times panelScale / 128, minus panelScale, is
	 * added to that pixel before it is quantized.
	 */
	private static final int[][] mtmDefNoiseMaskTbl =
	{
		{  1, 235,  59, 219,  15, 231,  55, 215,   2, 232,  56, 216,  12, 228,  52, 212 },
		{129,  65, 187, 123, 143,  79, 183, 119, 130,  66, 184, 120, 140,  76, 180, 116 },
		{ 33, 193,  17, 251,  47, 207,  31, 247,  34, 194,  18, 248,  44, 204,  28, 244 },
		{161,  97, 145,  81, 175, 111, 159,  95, 162,  98, 146,  82, 172, 108, 156,  92 },
		{  9, 225,  49, 209,   5, 239,  63, 223,  10, 226,  50, 210,   6, 236,  60, 220 },
		{137,  73, 177, 113, 133,  69, 191, 127, 138,  74, 178, 114, 134,  70, 188, 124 },
		{ 41, 201,  25, 241,  37, 197,  21, 255,  42, 202,  26, 242,  38, 198,  22, 252 },
		{169, 105, 153,  89, 165, 101, 149,  85, 170, 106, 154,  90, 166, 102, 150,  86 },
		{  3, 233,  57, 217,  13, 229,  53, 213,   0, 234,  58, 218,  14, 230,  54, 214 },
		{131,  67, 185, 121, 141,  77, 181, 117, 128,  64, 186, 122, 142,  78, 182, 118 },
		{ 35, 195,  19, 249,  45, 205,  29, 245,  32, 192,  16, 250,  46, 206,  30, 246 },
		{163,  99, 147,  83, 173, 109, 157,  93, 160,  96, 144,  80, 174, 110, 158,  94 },
		{ 11, 227,  51, 211,   7, 237,  61, 221,   8, 224,  48, 208,   4, 238,  62, 222 },
		{139,  75, 179, 115, 135,  71, 189, 125, 136,  72, 176, 112, 132,  68, 190, 126 },
		{ 43, 203,  27, 243,  39, 199,  23, 253,  40, 200,  24, 240,  36, 196,  20, 254 },
		{171, 107, 155,  91, 167, 103, 151,  87, 168, 104, 152,  88, 164, 100, 148,  84 }
	};

	// bit masks for the halftone output, most significant bit first
	private static byte[] BIT = {127, -65, -33, -17, -9, -5, -3, -2};

	// 8x8 halftone dot thresholds
	private static byte[][] dot_8x8_45 =
	{
		{-105, -89, -97, -121, 111, 95, 103, 127},
		{-33, -25, -17, -73, 39, 31, 23, 79},
		{-41, -1, -9, -81, 47, 7, 15, 87},
		{-65, -49, -57, -113, 71, 55, 63, 119},
		{111, 95, 103, 127, -105, -89, -97, -121},
		{39, 31, 23, 79, -33, -25, -17, -73},
		{47, 7, 15, 87, -41, -1, -9, -81},
		{71, 55, 63, 119, -65, -49, -57, -113}
	};

// Begin barcode erasure definitions

	private static int MinLength	= 30;
	/**
	 * Together with MinLength above, a bar needs at least MinThickness thickness and a
	 * length-to-thickness ratio of MinBarRatio; a gap of MaxWhiteBarWidth light pixels ends a
	 * group, and a group needs more than MinBars bars to be marked.
	 */
	private static int MinThickness	= 1;
	private static int MinBars		= 10;
	private static int MaxWhiteBarWidth	= 50;
	private static double MinBarRatio	= 3.5;
	/**
	 * Capacity of findBarcode's bar array, so one group holds at most this many bars.
	 */
	private static int MaxBars		= 1000; 

	private static int MAX_HIST = 30;					// max bar width with noise 
	private static int NCOLH	= 8;			// number of columns of cells in histogram table
	private static int NROWH	= 5;			// number of rows of cells in histogram table
	private static int NWHITE	= 10;			// number of white pixels look for in expansion
	
	/**
	 * Row step for each Direction value, north being row - 1; CIndexTable gives the column step,
	 * east being column + 1.
	 */
	private static int RIndexTable[]={-1,		-1,			 0,		   1,			 1,		   1,			0,		   -1};
	private static int CIndexTable[]={0,		 +1,		+1,		  +1,		 0,		  -1,		   -1,		   -1};

	/**
	 * Writes the neighbour of (r, c) in direction dir into the first element of tempy and tempx,
	 * the one-element arrays serving as out parameters for checkBoundary.
	 */
	private static void advanceDir(int dir, int r, int c, int [] tempy, int[] tempx)
	{
		tempy[0] = r + RIndexTable[dir];
		tempx[0] = c + CIndexTable[dir];
	}
	/**
	 * Reverses a direction by adding four and wrapping past Dir_NW: Dir_SE (3) gives 7 (Dir_NW)
	 * and Dir_W (6) gives 10 - 8 = 2 (Dir_E).
	 */
	private static int oppositeDir(int dir)
	{
		int result = dir+4;
		if (result > Direction.Dir_NW.getValue())
			result = result - 8;
		return result;
	}
	/**
	 * Next direction clockwise, Dir_NW wrapping to Dir_N.
	 */
	private static int clockwiseDir(int dir)
	{
		return (dir == Direction.Dir_NW.getValue() ? Direction.Dir_N.getValue() : dir+1 );
	}
	/**
	 * Per-column count of pixels setPixel put into each pulse line; convertK clears it at the
	 * start of every column and turns the counts into end times. Being static, it is shared by
	 * every convertK call.
	 */
	private static int[]			pulses					= new int[N_PULSES];

	/**
	 * Rasterizes K in automatic mono mode (unless kWriteOverlay), sets the wrinkle curve from the
	 * image, rasterizes yellow, then fills color with the chroma edges. It must run before
	 * rasterize2 for the same image, since magenta and cyan reuse the coefficients set here. A
	 * failure reported by the K, yellow or chroma step throws ZebraCardException.
	 */
	public static boolean rasterize1
	(
		CardSide						side,
		byte[]							RGBBuff,
		int								XPosMono,
		ZxpJobVariables.JobImageData	jid,
		boolean							kWriteOverlay,
		boolean							kPanelIsQEC,
		boolean							kEnhanceReds,
		int								xOverlay,
		int								yOverlay,
		int								orientation,
		ImageRaster.Chroma				color
	) throws ZebraCardException
	{
		if ( !readLuts() )
			return false;

		short[]	lut	= null;
		short[]	posSmear	= null;
		short[]	diffuse		= null;

		///////////////////////////////////////////////////////////////////////////////////////////
		lut		= new short[1024 * 640];
		// Three working planes of 1024 x 640 heat values: lut gets the mapped pixels, posSmear the
		// enhanced ones and diffuse the smeared ones that convertK consumes and alters.
		posSmear	= new short[1024 * 640];
		diffuse		= new short[1024 * 640];

		if (side == CardSide.Front)
		{
			// 1024 columns x 8 pulse lines x 48 16-bit words = 786432 bytes, the layout convertK
			// and setPixel fill: 96 bytes per pulse line, 768 per column.
			jid.frontYData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.frontYDataLen = 1024 * 8 * 48 * 2;
		}
		else
		{
			jid.backYData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.backYDataLen = 1024 * 8 * 48 * 2;
		}			
			
		// K runs before yellow: with kEnhanceReds, rasterizeKr overwrites barcode and text-area
		// pixels of RGBBuff with white, so yellow here and magenta and cyan in rasterize2 see
		// those pixels as white.
		if ( !kWriteOverlay && !rasterizeKr( side, RGBBuff, XPosMono, jid, kPanelIsQEC, false,
		    PanelTypes.eKautom, kEnhanceReds, xOverlay, yOverlay, orientation,
		    DONT_USE_ADJ_PREV_METHOD, DONT_PRINT_GRAY_SCALE, null ) )
		    throw new ZebraCardException("Internal image processing error occurred in rasterizeKr.");

		// wrinkleScore gives the side, in pixels, of the largest square of mostly dark 32 x 32
		// blocks; only above wrinkleSizeThreshold (250 by default, so eight blocks or 256 pixels)
		// are dark values remapped.
		double wsc = wrinkleScore(RGBBuff);
		if (wsc > wrinkleSizeThreshold)
		{
			// Builds a quadratic that lifts dark values. With wrinkleAppliedScale 0.85 and
			// wrinkleXfactor 1.0: kneeY = 0.15 x 255 + 0.5 = 38.75, kneeX = 77.5, a = 38.75 /
			// 6006.25 = 0.00645, b = 0, c = 38.75. Then 0 maps to 38.75 and 77.5 maps to 77.5 with
			// slope 1, so the curve joins the identity smoothly at the knee.
			wrinkleKneeY = (float) ((1.0 - wrinkleAppliedScale) * 255.0 + 0.5);
			wrinkleKneeX = (float) (wrinkleXfactor * 2.0 * wrinkleKneeY);
			coeffA = wrinkleKneeY / (wrinkleKneeX * wrinkleKneeX);
			coeffB = 1.0f-2.0f*wrinkleKneeY/wrinkleKneeX;
			coeffC = wrinkleKneeY;
			// The coefficients stay in the static fields for rasterize2's magenta and cyan passes.
			wrinkle_Mod = true;
		}
		else
		{
			// a = 0, b = 1, c = 0 makes the curve the identity, and wrinkle_Mod false makes
			// applyLUT skip it anyway.
			wrinkleKneeX = wrinkleKneeY = 0.0f;
			coeffA = 0.0f;
			coeffB = 1.0f;
			coeffC = 0.0f;
			wrinkle_Mod = false;
		}
		    
		///////////////////////////////////////////////////////////////////////////////////////
//
// Yellow
//
//////////////////////////////////////////////////////////////////////////////////////

		applyLUT( RGBBuff, lut, 2, yIndex, NOT_MONO_PANEL, coeffA, coeffB, coeffC, wrinkleKneeY, wrinkleKneeX, wrinkle_Mod);
		// Yellow path: applyLUT above mapped the third byte of each pixel through LUTS row 0;
		// enhance now sharpens and scales it with the eY parameters into posSmear.
		enhance( lut, posSmear, PanelTypes.eY );
		// thermalSmear writes diffuse from posSmear with the eY heat constants; convertK then
		// alters diffuse in place while dithering it.
		thermalSmear(posSmear,diffuse,procParams[PanelTypes.eY.getValue()].hgf,
				procParams[PanelTypes.eY.getValue()].hlf,procParams[PanelTypes.eY.getValue()].sgf,
				procParams[PanelTypes.eY.getValue()].slf,procParams[PanelTypes.eY.getValue()].spread);
		// The noise parameter, truncated to int, becomes convertK's dither amplitude.
		if ( !convertK(side, diffuse, jid, RibbonPanel.Yellow, (int)procParams[PanelTypes.eY.getValue()].noise, XPosMono ) )
		    throw new ZebraCardException("Internal image processing error occurred in convertK.");
		    
		// Runs on RGBBuff after rasterizeKr may have whitened barcode and text pixels; white has
		// zero chroma, so those pixels add nothing to the edge profile.
		if ( !findChroma(RGBBuff,color) )
		    throw new ZebraCardException("Internal image processing error occurred in findChroma.");

		return true;
	}

	/**
	 * Second stage after rasterize1: magenta and cyan when RGBBuff is given, overlay when
	 * OverlayGrayBuff is given, reusing the wrinkle coefficients rasterize1 stored. Returns true
	 * once readLuts succeeds.
	 */
	public static boolean rasterize2
	(
		CardSide						side,
		byte[]							RGBBuff,
		byte[]							OverlayGrayBuff,
		int								XPosMono,
		ZxpJobVariables.JobImageData	jid,
		PanelTypes						overlayPanel
	)
	{
		if ( !readLuts() )
			return false;

		short[]	lut	= null;
		short[]	posSmear	= null;
		short[]	diffuse		= null;

		///////////////////////////////////////////////////////////////////////////////////////////
		lut		= new short[1024 * 640];
		posSmear	= new short[1024 * 640];
		diffuse		= new short[1024 * 640];
		if ( RGBBuff != null )
		{
			if (side == CardSide.Front)
			{
				jid.frontMData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
				jid.frontMDataLen = 1024 * 8 * 48 * 2;
				jid.frontCData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
				jid.frontCDataLen = 1024 * 8 * 48 * 2;
			}
			else
			{
				jid.backMData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
				jid.backMDataLen = 1024 * 8 * 48 * 2;
				jid.backCData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
				jid.backCDataLen = 1024 * 8 * 48 * 2;
			}

			///////////////////////////////////////////////////////////////////////////////////////
			//
			// Magenta
			//
			//////////////////////////////////////////////////////////////////////////////////////

			applyLUT( RGBBuff, lut, 1, mIndex, NOT_MONO_PANEL, coeffA, coeffB, coeffC, wrinkleKneeY, wrinkleKneeX, wrinkle_Mod );
			// Magenta uses the second byte of each pixel and LUTS row 1. The planes can be reused
			// for cyan because applyLUT, enhance and thermalSmear each overwrite every element of
			// their output.
			enhance( lut, posSmear, PanelTypes.eM );
			thermalSmear(posSmear,diffuse,procParams[PanelTypes.eM.getValue()].hgf,
					procParams[PanelTypes.eM.getValue()].hlf,procParams[PanelTypes.eM.getValue()].sgf,
					procParams[PanelTypes.eM.getValue()].slf,procParams[PanelTypes.eM.getValue()].spread);
			convertK(side, diffuse, jid, RibbonPanel.Magenta, (int)procParams[PanelTypes.eM.getValue()].noise, XPosMono);

			///////////////////////////////////////////////////////////////////////////////////////
			//
			// Cyan
			//
			//////////////////////////////////////////////////////////////////////////////////////

			applyLUT( RGBBuff, lut, 0, cIndex, NOT_MONO_PANEL, coeffA, coeffB, coeffC, wrinkleKneeY, wrinkleKneeX, wrinkle_Mod );
			// Cyan uses the first byte of each pixel and LUTS row 2.
			enhance( lut, posSmear, PanelTypes.eC );
			thermalSmear(posSmear,diffuse,procParams[PanelTypes.eC.getValue()].hgf,
					procParams[PanelTypes.eC.getValue()].hlf,procParams[PanelTypes.eC.getValue()].sgf,
					procParams[PanelTypes.eC.getValue()].slf,procParams[PanelTypes.eC.getValue()].spread);
			convertK(side, diffuse, jid, RibbonPanel.Cyan, (int)procParams[PanelTypes.eC.getValue()].noise, XPosMono);
		}

		///////////////////////////////////////////////////////////////////////////////////////
		//
		// Overlay
		//
		//////////////////////////////////////////////////////////////////////////////////////

		if ( OverlayGrayBuff != null )
		{
			// Overlay bytes are one per pixel (singleComponent true) and are inverted by
			// applyDefaultLUT rather than looked up in LUTS.
			boolean didKOverlay = rasterizeO(side,jid,OverlayGrayBuff,XPosMono,true,overlayPanel);
			if (!didKOverlay)
			{
				// A failed overlay leaves that side with no overlay buffer and a length of 0.
				if (side == CardSide.Front)
				{
					jid.frontOData = null;
					jid.frontODataLen = 0;
				}
				else
				{
					jid.backOData = null;
					jid.backODataLen = 0;
				}
			}
		}

		return true;
	}

	//============================================================================
	private static void applyDefaultLUT(byte[] inBuff, short[] lut, int offset, boolean singleComponent)
	{
		// Inverts each 8-bit value and scales by 64 onto the heat scale: 0 gives 16320, 128 gives
		// 8128, 255 gives 0. singleComponent selects one byte per pixel; otherwise offset picks a
		// byte of each three-byte pixel.
		for ( int r=0 ; r < 640 ; r++ )
			for ( int c=0 ; c < 1024 ; c++ )
			{
				int index = r * 1024 + c;
				int source = singleComponent ? index + offset : index * 3 + offset;
				lut[index] = (short) ((255 - (inBuff[source] & 0xFF)) * 64);
			}
	}

	//============================================================================
	private static void applyLUT(byte[] inBuff, short[] lut, int offset, int lutIndex, boolean singleComponent,
			float a, float b, float c, float kneeY, float kneeX, boolean wrinkle)
	{
		// Maps one byte of each pixel through LUTS[lutIndex]. When wrinkle is set, values below
		// kneeX first pass through a*v*v + b*v + c, floored at kneeY and truncated to an int
		// index; values at or above kneeX are looked up unchanged. With rasterize1's coefficients,
		// v = 40 maps to 0.00645 x 1600 + 38.75 = 49.1, read as entry 49.
		for ( int r=0 ; r < 640 ; r++ )
			for ( int col=0 ; col < 1024 ; col++ )
			{
				int index = r * 1024 + col;
				int source;
				if ( !singleComponent )
					source = index * 3 + offset;
				else
					source = index + offset;

				if ( wrinkle )
				{
					int value = inBuff[source] & 0xFF;
					// quadratic remapping of the dark values below the knee
					float mapped = (value * a + b) * value + c;
					if ( value < kneeX )
					{
						if ( mapped > kneeY )
							lut[index] = (short) (int) LUTS[lutIndex][(int) mapped];
						else
							lut[index] = (short) (int) LUTS[lutIndex][(int) kneeY];
					}
					else
						lut[index] = (short) (int) LUTS[lutIndex][value];
				}
				else
					lut[index] = (short) (int) LUTS[lutIndex][inBuff[source] & 0xFF];
			}
	}

	//============================================================================
	private static void blurImage16(short[] src, short [] dst)
	{
		// Weighted 3 x 3 average with integer division, so a flat area of 1000 stays 1000 (16000 /
		// 16) and fractions are dropped; the outermost rows and columns are copied unchanged
		// because their kernel would leave the image.
		int fac, sum = 16;			// 3x3 kernel: 1 2 1 / 2 4 2 / 1 2 1
	
		for ( int r=0 ; r < 640 ; r++ )
			for ( int c=0 ; c < 1024 ; c++ )
				if ( (r > 0) && (c > 0) && (r < 640-1) && (c < 1024-1))
				{
					fac = 0;
	
					fac += src[(r-1) * 1024 + c-1] * 1;
					fac += src[(r-1) * 1024 + c  ] * 2;
					fac += src[(r-1) * 1024 + c+1] * 1;
	
					fac += src[(r) * 1024 + c-1] * 2;
					fac += src[(r) * 1024 + c  ] * 4;
					fac += src[(r) * 1024 + c+1] * 2;
	
					fac += src[(r+1) * 1024 + c-1] * 1;
					fac += src[(r+1) * 1024 + c  ] * 2;
					fac += src[(r+1) * 1024 + c+1] * 1;
	
					fac /= sum;
					dst[(r) * 1024 + c] = (short) fac;
				}
				else
				{
					dst[(r) * 1024 + c] = src[(r) * 1024 + c];
				}
	
	}
	//============================================================================
	private static void unsharpMask16(short[] src, double unsharpR, double unsharpA)
	{
		// Sharpens src in place: blurs it once per loop pass, the pass count being unsharpR
		// rounded up (4.0 gives 4, 2.5 gives 3), then adds unsharpA times the detail src - blur.
		short[] blurEdges = new short [1024 * 640];
		short[] blurTempr = new short [1024 * 640];
		int i;
	
		for (i = 0; i < unsharpR; i++)
		{
			// The first pass blurs src itself; later passes blur a copy of the previous result,
			// since blurImage16 reads neighbours that an in-place write would already have
			// changed.
			if (i == 0)
				blurImage16(src, blurEdges);
			else
			{
				System.arraycopy(blurEdges, 0, blurTempr, 0, 640 * 1024);
				blurImage16(blurTempr, blurEdges);
			}
		}
	
		double fac;
		int ifac, I, maxPixel;
	
		// Results are clipped to 0..16383. With unsharpA 3: src 8000 and blur 7000 give 8000 +
		// 3000 = 11000; src 15000 and blur 12000 give 24000, clipped to 16383.
		maxPixel=16383;
		for ( int r=0 ; r < 640 ; r++ )
			for ( int c=0 ; c < 1024 ; c++ )
			{
				// The cast truncates toward zero, so a detail term such as -0.9 adds nothing.
				fac = unsharpA * (src[(r) * 1024 + c] - blurEdges[(r) * 1024 + c]);
				ifac = (int) fac;
				I = src[(r) * 1024 + c] + ifac;
				if (I < 0)
					src[r * 1024 + c] = 0;
				else if (I > maxPixel)
					src[r * 1024 + c] = (short) maxPixel;
				else
					src[r * 1024 + c] = (short) I;
			}
	
	}

	/**
	 * Builds the K panel for side from RGBBuff, or from one byte per pixel when gray is set. Plain
	 * panel types go grayscale, edge erosion, inversion, enhance; eKauto and eKautom also split
	 * barcode, text and other areas, screen the rest into 3 x 4 dots and merge the enhanced
	 * planes. The result may be previewed into blackBuff, then is smeared and written by convertK.
	 * With kEnhanceReds it whitens barcode and text pixels of RGBBuff.
	 */
	public static boolean rasterizeKr
	(
		CardSide						side,
		byte[]							RGBBuff,
		int								XPosMono,
		ZxpJobVariables.JobImageData	jid,
		boolean							kPanelIsQEC,
		boolean							gray,
		PanelTypes						panelType,
		boolean							kEnhanceReds,
		int								xOverlay,
		int								yOverlay,
		int								orientation,
		boolean							adjustNotchedText,
		boolean							kUsePreviewMethod,
		byte[]							blackBuff
	)
	{
		PanelTypes altPanelType = panelType;
		boolean[] barCodeMask = null;
		boolean[] textMask = null;
		boolean[] useAlternate = null;
		// Auto modes need the masks: barCodeMask from findBarcode, textMask with the surviving
		// dark text regions and useAlternate with those regions plus grown margins, so every
		// textMask pixel is also in useAlternate.
		if ( (panelType == PanelTypes.eKauto) || (panelType == PanelTypes.eKautom) )
		{
			barCodeMask = new boolean[1024 * 640];
			findBarcode(RGBBuff, gray, barCodeMask, false);
			textMask = new boolean[1024 * 640];
			useAlternate = new boolean[1024 * 640];
			findTextRegions(RGBBuff, gray, textMask, useAlternate, false);
		}

		int eCode;
		int eCode2;

		// Erosion codes become gray levels on black-white edges: eCode inside barcodes (or
		// everywhere for plain panels) and eCode2 elsewhere in auto mode, each truncated from the
		// panel's erosion value.
		if ( panelType == PanelTypes.eKauto )
		{
			eCode = (int)procParams[PanelTypes.eK.getValue()].erosion;
			eCode2 = (int)procParams[PanelTypes.eKt.getValue()].erosion;
		}
		else if ( panelType == PanelTypes.eKautom )
		{
			eCode = (int)procParams[PanelTypes.eKm.getValue()].erosion;
			eCode2 = (int)procParams[PanelTypes.eKtm.getValue()].erosion;
		}
		else
		{
			eCode = (int)procParams[panelType.getValue()].erosion;
			eCode2 = 0;
		}

		if ( !readLuts() ) 
			return false;

		short[]	lut	= null;
		short[]	specialLut = null;
		short[]	specialLutDiffuse = null;
		short[]	converted	= null;
		short[]	posSmear	= null;
		short[]	specialEnhanced = null;
		short[]	specialDiffuseEnhanced = null;
		short[]	diffuse		= null;

		///////////////////////////////////////////////////////////////////////////////////////////
		lut     		= new short[1024 * 640];
		specialLut			= new short[1024 * 640];
		specialLutDiffuse	= new short[1024 * 640];
		converted			= new short[1024 * 640];
		posSmear			= new short[1024 * 640];
		specialEnhanced		= new short[1024 * 640];
		specialDiffuseEnhanced	= new short[1024 * 640];
		diffuse				= new short[1024 * 640];

		byte[] GrayBuff = new byte[1024 * 640];

		if (side == CardSide.Front)
		{
			// Same 786432-byte layout as the colour panels; convertK fills it for
			// RibbonPanel.Black, replacing any K data already held for this side.
			jid.frontKData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.frontKDataLen = 1024 * 8 * 48 * 2;
		}
		else
		{
			jid.backKData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.backKDataLen = 1024 * 8 * 48 * 2;
		}			

		// build the gray scale image
		for ( int r=0 ; r < 640 ; r++ )
			for ( int c=0 ; c < 1024 ; c++ )
			{
				int index = (r * 1024) + c;
				if ( gray )
				{
					GrayBuff[index] = RGBBuff[index];
				}
				else
				{
					// Luma with weights 0.299, 0.587 and 0.114 on the first, second and third
					// bytes; 200, 100, 50 gives 59.8 + 58.7 + 5.7 = 124.2, stored as 124.
					int triple = index * 3;
					GrayBuff[index] = (byte)(0.299F * (RGBBuff[triple] & 0xFF) +
						0.587F * (RGBBuff[triple+1] & 0xFF) + 0.114F * (RGBBuff[triple+2] & 0xFF));
				}
			}

		// mark black pixels next to white ones with the erosion code
		for ( int r=0 ; r < 640 ; r++ )
		{
			// Stops at column 1022 because each step also reads the pixel to its right.
			for ( int c=0 ; c < 1023 ; c++ )
			{
				int index = (r * 1024) + c;
				byte value = GrayBuff[index];
				// Only pure black (0) beside pure white (255) is touched: the black side of the
				// edge gets the erosion code, e.g. 40, which applyDefaultLUT turns into (255 - 40)
				// x 64 = 13760 instead of 16320. A written code that is neither 0 nor 255 does not
				// trigger again when the scan reaches that pixel.
				if ((value == 0) && (((int) GrayBuff[index+1] & 0xFF) == 255))
				{
					if ((panelType != PanelTypes.eKauto && panelType != PanelTypes.eKautom) || barCodeMask[index])
						GrayBuff[index] = (byte) eCode;
					else
						GrayBuff[index] = (byte) eCode2;
				}
				else if (((int) value & 0xFF) == 255)
				{
					// Here the white pixel is on the left, so the black pixel to its right is the
					// one marked; index is a local copy, so the column loop still advances by one.
					index++;
					if (GrayBuff[index] == 0)
					{
						if ((panelType != PanelTypes.eKauto && panelType != PanelTypes.eKautom) || barCodeMask[index])
							GrayBuff[index] = (byte) eCode;
						else
							GrayBuff[index] = (byte) eCode2;
					}
				}
			}
		}

		applyDefaultLUT(GrayBuff,lut,0,true);

		if ( (panelType != PanelTypes.eKauto) && (panelType != PanelTypes.eKautom) )
		{
			// adjustNotchedText replaces the plain inverted image with one built from fully dark
			// pixels only; every other pixel becomes 0 before enhance.
			if ( adjustNotchedText )
			{
				for ( int r=0 ; r < 640 ; r++ )
				{
					for ( int c=0 ; c < 1024 ; c++ )
					{
						int index = (r * 1024) + c;

						// 16320 is what applyDefaultLUT gives a value of 0, that is a black pixel
						// not changed by erosion. Neighbours off the image count as 0, not dark.
						if(lut[index] == 16320) // fully dark pixel
						{
							int pixel2 = 0;
							int pixel3 = 0;
							int pixel4 = 0;
							int pixel5 = 0;

							if (c < 1023)
							{
								pixel2 = lut[index + 1];
							}
							if (c < 1022)
							{
								pixel3 = lut[index + 2];
							}
							if (r < 639)
							{
								pixel4 = lut[index+1024];
							}
							if (r > 0)
							{
								pixel5 = lut[index-1024];
							}

							// runs of dark pixels are printed lighter
							int tempLut = 16383;

							if(pixel4 == 16320 && pixel5 == 16320)
							{
								tempLut = 14383;
							}
							if(pixel2 == 16320)
							{
								tempLut -= 4000;
							}
							if(pixel2 == 16320 || pixel3 == 16320)
							{
								tempLut -= 4000;
							}
							
							converted[index] = (short) tempLut;
						}
						else
						{
							converted[index] = 0;
						}
					}
				}

				enhance( converted, posSmear, panelType );
			}
			else
				enhance( lut, posSmear, panelType );
		}
		else
		{
			// Auto mode: barcode pixels move into specialLut, useAlternate pixels into
			// specialLutDiffuse, and lut keeps what is left for the dot screen below.
			for ( int r=0 ; r < 640 ; r++ )
				for ( int c=0 ; c < 1024 ; c++ )
				{
					int index = (r * 1024) + c;
					// Barcode pixels leave lut entirely; with kEnhanceReds all three bytes of the
					// source pixel become 0xFF, which the colour panels later read.
					if ( barCodeMask[index] )
					{
						specialLut[index] = lut[index];
						specialLutDiffuse[index] = 0;
						lut[index] = 0;
						if ( kEnhanceReds )
						{
							int t = index * 3;
							RGBBuff[t+2] = -1;
							RGBBuff[t+1] = -1;
							RGBBuff[t] = -1;
						}
					}
					else if ( useAlternate[index] )
					{
						// Text-area pixels go to specialLutDiffuse; inside textMask they also
						// leave lut, while margin pixels are handled by the window test below.
						specialLutDiffuse[index] = lut[index];
						specialLut[index] = 0;
						if ( textMask[index] )
						{
							lut[index] = 0;
						}
						else
						{
							int minLut;
							// A margin pixel stays in lut only when its 7 x 7 window holds at
							// least one non-alternate pixel and every such pixel has a non-zero
							// lut value; pixels within 3 of the border get 0 here and are cleared.
							if ( (r > 3) && (c > 3) && (r < 636) && (c < 1020) )
							{
								minLut = 1000000;
								for ( int aa=r-3 ; aa <= r+3 ; aa++ )
								{
									for ( int bb=c-3 ; bb <= c+3 ; bb++ )
									{
										int tempIndex = (aa * 1024) + bb;

										if ( !useAlternate[tempIndex] )
										{
											short temp = lut[tempIndex];
											if ( temp < minLut )
												minLut = temp;
										}
									}
								}
							}
							else
							{
								minLut = 0;
							}
							if (minLut == 1000000)
							{
								lut[index] = 0;
							}
							else if ( minLut == 0 )
							{
								lut[index] = 0;
							}
						}
						if ( kEnhanceReds )
						{
							int t = index * 3;
							RGBBuff[t+2] = -1;
							RGBBuff[t+1] = -1;
							RGBBuff[t] = -1;
						}
					}
					else
					{
						specialLut[index] = 0;
						specialLutDiffuse[index] = 0;
						// Ordinary pixels are cleared from lut unless kUsePreviewMethod is set;
						// only then does the dot screen below render them.
						if ( !kUsePreviewMethod )
							lut[index] = 0;
					}
				}

			
			// Sharpens whatever remains in lut before it is averaged into dots, with the radius
			// and amount from the parameter file.
			unsharpMask16(lut,pixelBlendUnsharpRadius, pixelBlendUnsharpAmount);

			PanelTypes altSpecialType;
			PanelTypes altSpecialType2;
			// Chooses the parameter rows for the auto split: barcodes enhance with eK or eKm, text
			// with eKt or eKtm, the dot screen with eKp or eKpm, and the smear and noise use
			// altPanelType.
			if ( panelType == PanelTypes.eKauto )
			{
				altPanelType = PanelTypes.eK;
				altSpecialType = PanelTypes.eKt;
				altSpecialType2 = PanelTypes.eKp;
			}
			else
			{
				altPanelType = PanelTypes.eKm;
				altSpecialType = PanelTypes.eKtm;
				altSpecialType2 = PanelTypes.eKpm;
			}

			enhance( specialLut, specialEnhanced, altPanelType );
			enhance( specialLutDiffuse, specialDiffuseEnhanced, altSpecialType );

			// clear buffer prior to using it for special conversion
			for ( int r=0 ; r < 640 ; r++ )
				for ( int c=0 ; c < 1024 ; c++ )
					converted[r * 1024 + c] = 0;

			int tr, tc;
			double dAccum, f0, f1, f2, f3, f4, f5, f6, f7;
			// Walks a slanted lattice of 3-row by 4-column cells. Each ic step of 4 moves a cell 1
			// row down and 4 columns right, each ir step of 3 moves it 3 rows down and 1 column
			// right, and every 12 units the /12 terms take the drift back. For ir = 1: ic = 1
			// gives (tr, tc) = (1, 1), ic = 5 gives (2, 5) and ic = 13 gives (1, 12); ir = 4, ic =
			// 1 gives (4, 2).
			for (int ir=1 ; ir < 698 ; ir+=3 )
			{
				for (int ic=1 ; ic < 1117 ; ic+=4 )
				{
					tr = (ic/4) + ir - (ic/12)*3 - (ir/12);
					tc = (ir/3) + ic - (ir/12)*4 - (ic/12);
					// Cells whose window would pass the bottom or right edge are skipped; the top
					// and left side is always in range because tr and tc are at least 1.
					if ( (tr+1) < 640 && (tc+2) < 1024)
					{
						dAccum = 0.0;
						for (int cc=tc-1 ; cc <= tc+2 ; cc++)
							for (int rr=tr-1 ; rr <= tr+1 ; rr++)
							{
								dAccum += lut[rr * 1024 + cc];
							}
						// Mean of the 12 lut values in columns tc-1..tc+2 and rows tr-1..tr+1;
						// cells averaging 256 or less stay blank.
						dAccum /= 12.0;
						int index = (tr * 1024) + tc;
						if (dAccum > 256.0)
						{
							// intensity scale factor
							double dScale = (int) (3.0 * (dAccum / 16384.0 * 12500.0));
							f0 = dScale - 31250.0;
							f1 = dScale - 12500.0;
							f2 = dScale - 25000.0;
							f3 = dScale - 6250.0;
							f4 = dScale - 0.0;
							f5 = dScale - 37500.0;
							f6 = dScale - 18750.0;
							if (f6 < 0.0) f6 = 0.0;
							if (f6 > 12500.0) f6 = 12500.0;
							if (f3 < 0.0) f3 = 0.0;
							if (f3 > 12500.0) f3 = 12500.0;
							if (f4 < 0.0) f4 = 0.0;
							if (f4 > 12500.0) f4 = 12500.0;
							if (f5 < 0.0) f5 = 0.0;
							if (f5 > 12500.0) f5 = 12500.0;
							if (f0 < 0.0) f0 = 0.0;
							if (f0 > 12500.0) f0 = 12500.0;
							if (f1 < 0.0) f1 = 0.0;
							if (f1 > 12500.0) f1 = 12500.0;
							if (f2 < 0.0) f2 = 0.0;
							if (f2 > 12500.0) f2 = 12500.0;
							f7 = 16000.0;
						}
						else
						{
							f7 = 0.0;
							f3 = 0.0;
							f0 = 0.0;
							f2 = 0.0;
							f1 = 0.0;
							f4 = 0.0;
							f5 = 0.0;
							f6 = 0.0;
						}
						// Cell positions: f0, f1, f2 and a 0 on the row above (columns
						// tc-1..tc+2), f3, centre f7, f4, f5 on the cell row, and 0, f6, 0, 0 on
						// the row below.
						converted[index - 1024 - 1] = (short)(f0);
						converted[index - 1024 + 0] = (short)(f1);
						converted[index - 1024 + 1] = (short)(f2);
						converted[index - 1024 + 2] = (short)(0.0);
						converted[index - 1] = (short)(f3);
						converted[index + 0] = (short)(f7);
						converted[index + 1] = (short)(f4);
						converted[index + 2] = (short)(f5);
						converted[index + 1024 - 1] = (short)(0.0);
						converted[index + 1024 + 0] = (short)(f6);
						converted[index + 1024 + 1] = (short)(0.0);
						converted[index + 1024 + 2] = (short)(0.0);
					}
				}
			} 

			// The screened dots are enhanced with the eKp or eKpm parameters into posSmear, which
			// the merge below then overwrites in the special areas.
			enhance( converted, posSmear, altSpecialType2 );

			// merge the barcode and text results
			for ( int r=0 ; r < 640 ; r++ )
			{
				for ( int c=0 ; c < 1024 ; c++ )
				{
					int index = (r * 1024) + c;
					if ( barCodeMask[index] )
					{
						if ( posSmear[index] < specialEnhanced[index] )
							posSmear[index] = specialEnhanced[index];
					}
					else if ( textMask[index] )
					{
						posSmear[index] = specialDiffuseEnhanced[index];
					}
					else if ( useAlternate[index] )
					{
						posSmear[index] = (short) (0.3f * posSmear[index] + 0.7f * specialDiffuseEnhanced[index]);
					}
				}
			}
		}

		// Optional preview: posSmear is drawn as gray into a three-byte-per-pixel image flipped
		// top to bottom, 20000 and above being black; 10000 gives 255 - 127 = 128, and negative
		// values give 255.
		if ( blackBuff != null )
		{
			int k = 0;
			for ( int r=0 ; r < 640 ; r++ )
			{
				for ( int c=0 ; c < 1024 ; c++ )
				{
					int index = ((639 - r)*1024 + c )*3;
					k = 255 - ( posSmear[ r * 1024 + c ] * 255 / 20000);
					if (k > 255) 
						k = 255;
					if (k < 0) 
						k = 0;
					blackBuff[ index + 2 ] = (byte)k;
					blackBuff[ index + 1 ] = (byte)k;
					blackBuff[ index ] = (byte)k;
				}
			}
		}
		// For plain panel types altPanelType is panelType itself; in auto mode it is eK or eKm.
		thermalSmear(posSmear,diffuse,procParams[altPanelType.getValue()].hgf,
				procParams[altPanelType.getValue()].hlf,procParams[altPanelType.getValue()].sgf,
				procParams[altPanelType.getValue()].slf,procParams[altPanelType.getValue()].spread);
		convertK(side, diffuse, jid, RibbonPanel.Black, (int)procParams[altPanelType.getValue()].noise, XPosMono);

		return true;
	}
	//============================================================================
	public static boolean rasterizeKd
	(
		CardSide						side,
		byte[]							RGBBuff,
		int								XPosMono,
		ZxpJobVariables.JobImageData	jid,
		boolean							gray
	)
	{
		// Kd panel: one byte per pixel when gray, else the first byte of each pixel, mapped
		// through LUTS row 3 with no wrinkle curve (the coefficient arguments are inert since
		// wrinkle is false), then eKd enhance, smear and convertK into the side's K buffer,
		// replacing any K data there.
		if ( !readLuts() ) 
			return false;

		short[]	lut	        = null;
		short[]	posSmear    = null;
		short[]	diffuse     = null;

		///////////////////////////////////////////////////////////////////////////////////////////
		lut 			= new short[1024 * 640];
		posSmear		= new short[1024 * 640];
		diffuse			= new short[1024 * 640];

		if (side == CardSide.Front)
		{
			jid.frontKData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.frontKDataLen = 1024 * 8 * 48 * 2;
		}
		else
		{
			jid.backKData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.backKDataLen = 1024 * 8 * 48 * 2;
		}

		applyLUT(RGBBuff, lut, 0, kdIndex, gray, (float) 1.0, 0.0f, 0.0f, 0.0f, 0.0f, false);
		enhance(lut, posSmear, PanelTypes.eKd);
		thermalSmear(posSmear,diffuse,procParams[PanelTypes.eKd.getValue()].hgf,
				procParams[PanelTypes.eKd.getValue()].hlf,procParams[PanelTypes.eKd.getValue()].sgf,
				procParams[PanelTypes.eKd.getValue()].slf,procParams[PanelTypes.eKd.getValue()].spread);
		convertK(side, diffuse, jid, RibbonPanel.Black, (int)procParams[PanelTypes.eKd.getValue()].noise, XPosMono);

		return true;
	}
	
	//============================================================================
	public static boolean rasterizeO( CardSide side, ZxpJobVariables.JobImageData jid, byte[] RGBBuff,
		int xOffMono, boolean singleComponent, PanelTypes panelType )
	{
		// Overlay panel: pixels are inverted by applyDefaultLUT rather than a file table, then
		// processed with the parameter row of panelType, which the caller chooses.
		if ( !readLuts() ) 
			return false;

		short[]	lut	 = null;
		short[]	temp = null;
		short[]	tempt = null;

		///////////////////////////////////////////////////////////////////////////////////////////
		lut 		= new short[1024 * 640];
		temp 		= new short[1024 * 640];
		tempt 		= new short[1024 * 640];

		if (side == CardSide.Front)
		{
			jid.frontOData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.frontODataLen = 1024 * 8 * 48 * 2;
		}
		else
		{
			jid.backOData = ByteBuffer.allocate(1024 * 8 * 48 * 2);
			jid.backODataLen = 1024 * 8 * 48 * 2;
		}
		///////////////////////////////////////////////////////////////////////////////////////
//
// O
//
//////////////////////////////////////////////////////////////////////////////////////

		applyDefaultLUT(RGBBuff, lut, 0, singleComponent);
		enhance(lut, temp, panelType);
		thermalSmear(temp,tempt,procParams[panelType.getValue()].hgf,
				procParams[panelType.getValue()].hlf,procParams[panelType.getValue()].sgf,
				procParams[panelType.getValue()].slf,procParams[panelType.getValue()].spread);
		convertK(side, tempt, jid, RibbonPanel.Overlay, (int)procParams[panelType.getValue()].noise, xOffMono);

		return true; 
	}

	//============================================================================            
	private static boolean convertK(CardSide side, short[] inBuff, ZxpJobVariables.JobImageData jid, RibbonPanel panel, int panelScale, int offset)
	{
		// Quantizes a heat plane to 7-bit levels column by column, spreading each pixel's rounding
		// error to unvisited neighbours, and packs each level's bits into eight pulse lines.
		// inBuff is changed in place. kBuf takes the capacity of the side's buffer for panel, so
		// that buffer must be allocated before the call.
		int		x, y;
		int		xSize;
		int i;
		boolean result = false;

		switch (panel)
		{
			case Yellow:
				xSize = (side == CardSide.Front ? jid.frontYData : jid.backYData).capacity();
				break;
			case Magenta:
				xSize = (side == CardSide.Front ? jid.frontMData : jid.backMData).capacity();
				break;
			case Cyan:
				xSize = (side == CardSide.Front ? jid.frontCData : jid.backCData).capacity();
				break;
			case Black:
				xSize = (side == CardSide.Front ? jid.frontKData : jid.backKData).capacity();
				break;
			case Overlay:
				xSize = (side == CardSide.Front ? jid.frontOData : jid.backOData).capacity();
				break;
			default:
				xSize = 0;
				break;
		}
		byte[] kBuf = new byte[xSize];
		short t, k;

		// x runs over the columns, y over the rows
		for( x = 0; x <= (1024 - 1); x++) 
		{
			// Clear all pulses for this column
			for ( i=0; i<pulses.length; ++i )
				pulses[i] = 0;

			for( y = 0; y <= (640-1); y++)
			{
				k = 0;
				// Dither: mask entry m adds m x panelScale / 128 - panelScale. With panelScale 64,
				// m = 32 adds 16 - 64 = -48 and m = 128 adds 0. The sum is stored as a short, then
				// held to 0..16319.
				t = (short)(mtmDefNoiseMaskTbl[y & 0xF][x & 0xF] * panelScale / 128 - panelScale + inBuff[y*1024+x]);

				if (t >= 16319)
					t = 16319;

				// k keeps the held value; the next step rounds it to a level 0..127 by adding 64
				// and dividing by 128: 8000 gives 8064 / 128 = 63 with an error of 8000 - 8064 =
				// -64, and 16319 gives 127.
				if (t >= 0)
					k = t;

				// New K value calculation
				t = (short) ((k + ((1 << 7) / 2)) / (1 << 7));

				// Diffuse the quantization error
				if(y < (640-1) && x < (1024- 1) && y > 0)
				{
					// The error goes to (y+1, x), (y-1, x+1), (y, x+1) and (y+1, x+1) with weights
					// 7, 3, 5 and 1 out of 16, all pixels the scan has not yet visited. Pixels in
					// the first or last row or the last column keep their error.
					k = (short) (k - (t * (1 << 7)));

					inBuff[(y+1)*1024 + x] = 
							(short) ErrorDiffusion.diffuse(k, 7, 1 << 4, 
								inBuff[(y+1)*1024 + x]);

					inBuff[(y-1)*1024 + x+1] = 
							(short) ErrorDiffusion.diffuse(k, 3, 1 << 4, 
								inBuff[(y-1)*1024 + x+1]);
		    	
					inBuff[y*1024 + x+1] = 
							(short) ErrorDiffusion.diffuse(k, 5, 1 << 4, 
								inBuff[y*1024 + x+1]);
		    	
					inBuff[(y+1)*1024 + x+1] = 
							(short) ErrorDiffusion.diffuse(k, 1, 1 << 4, 
								inBuff[(y+1)*1024 + x+1]);
				}
				
				// setPixel ORs bits into kBuf, which starts all zero, and counts them in pulses.
				result = setPixel(kBuf,offset,y,x,t,pulses);
				if ( !result )
					break;
				result = true;
			}
			if ( !result )
				break;

			// Calculate the final end time corrections
			for ( i=0; i<8; ++i ) 
			{
				// End time per pulse line: (1 - (640 - count) / 640 x parasiticResistance) x
				// 65535. With 0.08, a line set in 320 rows gives 0.96 x 65535 = 62913; a line set
				// in all 640 rows gives 65535. Column x's block sits at (1023 - x) x 768 bytes, so
				// columns are stored in reverse order, and the time goes big-endian into the first
				// word of each line.
				int time = (int)((1.0f - (640-pulses[i])/640.0f *
					(float) parasiticResistance) * 65535.0f) & 0xFFFF;
				int index = ((1024-1 - x) * 8 + i) * 48 * 2;
				kBuf[index + 0] = (byte)(time>>8 & 0x00FF);
				kBuf[index + 1] = (byte)(time & 0x00FF);
			}
			result = true;
		}

		ByteBuffer dataBuff;
		switch (panel)
		{
			case Yellow:
				dataBuff = side == CardSide.Front ? jid.frontYData : jid.backYData;
				break;
			case Magenta:
				dataBuff = side == CardSide.Front ? jid.frontMData : jid.backMData;
				break;
			case Cyan:
				dataBuff = side == CardSide.Front ? jid.frontCData : jid.backCData;
				break;
			case Black:
				dataBuff = side == CardSide.Front ? jid.frontKData : jid.backKData;
				break;
			case Overlay:
				dataBuff = side == CardSide.Front ? jid.frontOData : jid.backOData;
				break;
			default:
				return result;
		}
		// kBuf has exactly the buffer's capacity, so put fills the freshly allocated buffer
		// completely.
		dataBuff.put(kBuf);
		return result;
	}

	//============================================================================
	// Sets the bit of one printed pixel in each of the 8 pulse lines selected by value
	private static boolean setPixel(byte[] kBuf, int offset, int row, int col, short value, int[] pulseCounts)
	{
		// pos is the row shifted by offset. Rows below 288 go to every other word from word 12 of
		// the line, one word per 16 rows; rows from 288 go to every other word from word 1, so the
		// two halves interleave. The bit is pos mod 16, most significant first: row 0 is bit
		// 0x8000 of word 12, row 300 is bit 1 << 3 of word 1.
		int pos = row + offset;
		int bit = pos & 0xF;
		int lineBase = (1023 - col) * 8 * 48;
		int word;
		if (pos < 288)
		{
			word = pos / 16 * 2 + lineBase + 16 - 4;
		}
		else
		{
			pos -= 256;
			word = (pos - 32) / 16 * 2 + lineBase + 1;
		}
		// index is a byte offset; each later block is one pulse line further on, 96 bytes (48
		// words) apart.
		int index = word * 2;
		int mask = 1 << (15 - bit);
		int data;

		if ((value & 2) == 2)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[0]++;
		}
		index += 96;
		if ((value & 8) == 8)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[1]++;
		}
		index += 96;
		data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
		kBuf[index] = (byte) (data >> 8 & 0xFF);
		kBuf[index + 1] = (byte) (data & 0xFF);
		pulseCounts[2]++;
		index += 96;
		if ((value & 0x20) == 0x20)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[3]++;
		}
		index += 96;
		if ((value & 0x40) == 0x40)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[4]++;
		}
		index += 96;
		if ((value & 0x10) == 0x10)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[5]++;
		}
		index += 96;
		if ((value & 4) == 4)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[6]++;
		}
		index += 96;
		if ((value & 1) == 1)
		{
			data = ((kBuf[index] & 0xFF) << 8) | (kBuf[index + 1] & 0xFF) | mask;
			kBuf[index] = (byte) (data >> 8 & 0xFF);
			kBuf[index + 1] = (byte) (data & 0xFF);
			pulseCounts[7]++;
		}
		return true;
	}

	//============================================================================
	private static void		enhance( short[] src, short[] dest, PanelTypes panel )
	{
		// Correlates src with the panel's 13-tap kernel, each tap scaled by sharp, clips that sum
		// to plus or minus 64000, adds it to the pixel, then applies gain scale x userScale and
		// offset scale x userBias x 16383 + 64 x bias. The result is held to plus or minus 32767
		// in dest.
		int[]		p		= new int[13];
		double[]	q		= new double[13];
		
		int n, k, r, c, t, index, rr, cc;
		double scale, bias1, bias2, userScale, userBias, sharp, temp, temp1, temp2;
		
		// Example: scale 1, userScale 1, userBias 0, bias 10, pixel 8000 with correlation 2000
		// gives (8000 + 2000) x 1 + 640 = 10640.
		userScale	= procParams[panel.getValue()].scale * procParams[panel.getValue()].userScale;
		userBias	= procParams[panel.getValue()].scale * procParams[panel.getValue()].userBias * 16383.0;
		bias1		= userBias;
		scale		= userScale;
		bias2		= bias1 + 64 * procParams[panel.getValue()].bias;
		sharp		= procParams[panel.getValue()].sharp;

		// Code to speed up convolution operations 
		// Compress kernel to a list of the points which are non-zero
		for( k = n = 0; k < 13; k++)
			if(procParams[panel.getValue()].kern[k] != 0.0)
			{
				// Only non-zero taps are kept, as flat offsets p and weights q, so the interior
				// loop skips zero coefficients; a tap at row -1, column +1 becomes -1024 + 1 =
				// -1023.
				p[n] = Rx[k] * 1024 + Cx[k];
				q[n] = procParams[panel.getValue()].kern[k]*sharp;
				n++;
			}

		// Do the heavy convolution pipeline work 
		for(r = 0; r<= (640-1); r++)
		{
			for(c = 0; c<= (1024-1); c++)
			{
				index = r*1024 + c;
				temp2 = 0.0;
				// Interior pixels use the packed taps; the rest test every tap and count off-image
				// samples as 0.
				if ( (r>=1) && (r<=(640-2)) && (c>=1) && (c<=(1024-6)) ) 
				{
					for(k=0; k<n; k++) 
					{
						// Apply correlation kernel at each sample point 
						temp1=q[k];
						temp2 += temp1*src[p[k]+index];
					}
				}
				else
				{
					for (k=0; k<=12; k++)
					{
						rr=r+Rx[k];
						cc=c+Cx[k];
						temp1 = ((rr>=0)&&(rr<=(640-1))&&(cc>=0)&&(cc<=(1024-1))) ? src[rr*1024+cc] : 0;
						temp2 += temp1*procParams[panel.getValue()].kern[k]*sharp;
					}
				}
		
				// Add original sample to enhanced sample 
				if (temp2 > 64000.0)
					temp = 64000.0;
				else if (temp2 < -64000.0)
					temp = -64000.0;
				else
					temp = temp2;
				temp1 = (double)src[index] + temp;
				temp1 = temp1 * scale + bias2;
				t = (int)temp1;

				// Force data into positive range 
				if(t >= Short.MAX_VALUE) t = Short.MAX_VALUE;
				// The lower bound is -32767, one above Short.MIN_VALUE.
				if(t <= -Short.MAX_VALUE) t = -Short.MAX_VALUE;

				dest[index] = (short)t;
			}
		}
	}


	//============================================================================
	private static int width24Bytes(int w) { return (((w * 3) + 3) & ~0x3);}
	/**
	 * Row strides: width24Bytes rounds 3 bytes per pixel up to a multiple of 4 (5 pixels give 15,
	 * stored as 16); widthMonoBytes takes (w + 31) / 8 rounded down to a multiple of 4 (1000 gives
	 * 128, 10 gives 4).
	 */
	private static int widthMonoBytes(int w) { return ((((w + 31) /8)) & ~0x3);}
	
	//============================================================================
	public static byte[] convert1BppTo1Byte(byte[] monoBytes, boolean invert)
	{
		// Expands each bit, most significant first, to a byte: without invert a set bit becomes 0
		// and a clear bit 255, with invert the reverse. 0xA0 gives 0, 255, 0, 255, 255, 255, 255,
		// 255 without invert.
		byte[] result = new byte[monoBytes.length * 8];
		try
		{
			for ( int i = 0; i < monoBytes.length; i++ )
			{
				for ( int bit = 0; bit < 8; bit++ )
				{
					boolean set = (monoBytes[i] & (0x80 >> bit)) != 0;
					if ( invert )
						result[i * 8 + bit] = (byte) (set ? 255 : 0);
					else
						result[i * 8 + bit] = (byte) (set ? 0 : 255);
				}
			}
		}
		catch (Exception e)
		{
			result = null;
		}
		return result;
	}

	//============================================================================
	public static byte[] convert8BppTo24Bpp(byte[] inBuffer, int sourceLineWidth, int sourceRowsHeight) 
	{

		// Copies each gray byte into all three bytes of an unpadded 24-bit pixel; inBuffer must
		// hold sourceLineWidth x sourceRowsHeight bytes.
		byte[] output24Bufr = new byte[sourceRowsHeight*sourceLineWidth*3];
		for ( int y = 0; y < sourceRowsHeight; y++ ) 
		{
			for ( int x = 0; x < sourceLineWidth; x++ )
			{
				int index = (y*sourceLineWidth)+x;
				int rgbIndex = index*3;
				output24Bufr[rgbIndex] = inBuffer[index];
				output24Bufr[rgbIndex+1] = inBuffer[index];
				output24Bufr[rgbIndex+2] = inBuffer[index];
			}
		}
		return(output24Bufr);
	}
		
	//============================================================================
	public static byte[] halfToneMono(byte[] monoImageBytes, int skipLinesTop, int skipLinesBotom)throws ZebraCardException
	{
		
		try
		{
			// skipLinesTop serves as the pixel width and the absolute value of skipLinesBotom as
			// the row count; source rows use the padded 24-bit stride and output rows the mono
			// stride. Any exception is rethrown as ZebraCardException.
			int wAlignIn = widthMonoBytes(skipLinesTop);
		    int wAlignOut = width24Bytes(skipLinesTop);
			
			byte[] byteData = null;
		    int iRowsHeight = Math.abs(skipLinesBotom);
		 
			byteData = new byte[wAlignIn * iRowsHeight];

		    imageHalfTone(monoImageBytes,wAlignOut,byteData,wAlignIn,skipLinesTop,(skipLinesBotom));
		
			return (byteData);
		
		}
		catch (Exception e)
		{
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}

	//============================================================================
	private static void imageHalfTone(byte[] srcBuff, int srcStride, byte[] monoBuff, int monoStride, int width, int height)
	{
		// Each output bit comes from one 24-bit pixel. contrast with amount 0 leaves each byte as
		// it is, and the darkness is the inverted first, second and third bytes weighted 11, 59
		// and 30 over 100, so 0, 0, 0 gives 255 and 255, 255, 255 gives 0. Full black and full
		// white take fixed bit states; other levels are compared with the table entry for (x mod
		// 8, y mod 8), a level at or above it taking the black state.
		for ( int y = 0; y < height; y++ )
		{
			for ( int x = 0; x != width; x++ )
			{
				int src = x * 3 + y * srcStride;
				// darkness of the pixel, 0 = white, 255 = black
				int level = (((contrast(srcBuff[src], 0) & 0xFF) ^ 0xFF) * 11
						+ ((contrast(srcBuff[src + 1], 0) & 0xFF) ^ 0xFF) * 59
						+ ((contrast(srcBuff[src + 2], 0) & 0xFF) ^ 0xFF) * 30) / 100;
				int dest = x / 8 + y * monoStride;
				if ( level == 255 )
				{
					monoBuff[dest] &= BIT[x % 8];
				}
				else if ( level == 0 )
				{
					monoBuff[dest] |= ~BIT[x % 8];
				}
				else
				{
					int threshold = dot_8x8_45[x % 8][y % 8] & 0xFF;
					if ( level >= threshold )
						monoBuff[dest] &= BIT[x % 8];
					else
						monoBuff[dest] |= ~BIT[x % 8];
				}
			}
		}
	}

	//============================================================================
	private static byte clamp(int low, int value, int high)
	{
		// Returns value held to low..high as a byte: clamp(0, 300, 255) gives 255, which as a
		// signed byte is -1, and anything at or below low gives low.
		int result = low;
		if ( value > low )
		{
			if ( value <= high )
				result = value;
			else
				result = high;
		}
		return (byte) result;
	}

	//============================================================================
	private static byte contrast(int value, int amount)
	{
		// Amount 0 returns the pixel unchanged. A positive amount raises pixel / 255.5 to the
		// power (255 - amount x 180 / 100) / 255, so amount 50 gives exponent 165 / 255; a
		// negative amount uses exponent 255 / (amount x 255 / 100 + 255) with a 230 scale, and
		// -100 gives 0. Amounts above 256 get their upper 16 bits set, turning them negative.
		int pixel = value & 0xFF;
		if ( amount > 256 )
			amount |= 0xFFFF0000;
		int result = clamp(0, pixel, 255);
		if ( amount != 0 )
		{
			double d;
			if ( amount > 0 )
			{
				d = Math.pow(result / 255.5, (255 - amount * 180 / 100) / 255.0) * 255.0;
			}
			else
			{
				int scaled = amount * 255 / 100;
				d = amount == -100 ? 0.0 : Math.pow(result / 255.1, 255.0 / (scaled + 255)) * 230.0;
			}
			result = (int) d;
		}
		return (byte) result;
	}
	
	//============================================================================
	private static final int HISTOSIZE = 16;
	/**
	 * VERY_DARK is both findDynamicThreshold's window size and the top of its darkest bin range;
	 * NEAR_DARK bounds the near-dark range, and MIN_AVG_SURROUNDING_LEVEL is the brightness limit
	 * in checkBoundaryForValidity.
	 */
	private static final int NEAR_DARK = 64;
	private static final int VERY_DARK = 16;
	private static final int MIN_AVG_SURROUNDING_LEVEL = 60;
	
	private static void findBarcode(byte[] inBuff, boolean gray, boolean[] blockOut, boolean testing)
	{
		// Marks barcode areas in blockOut. Pixels below 128 in every byte form blockedIn; each
		// dark pixel with light upper, upper-left and left neighbours starts a group that chains
		// bars separated by gaps shorter than MaxWhiteBarWidth, and groups of more than MinBars
		// bars are marked and erased from blockedIn so later passes skip them. A histogram pass
		// over 128-pixel cells then probes for fine checkered patterns.
		BAR[] bar = new BAR[MaxBars];
		int[][][] histoCol = new int[NROWH][NCOLH][MAX_HIST];
		int[] histo = new int[MAX_HIST]; // histogram used locally
		
		boolean[] blockedIn = new boolean[1024 * 640];

		// Clear the output buffer array (all to zero, no bars)
		for (int  x = 0; x < 640; x++)
			for (int  y = 0; y < 1024; y++)
				blockOut[x*1024 + y] = false;

		if ( gray )
		{
			for ( int x=0 ; x<640 ; x++ )
				for ( int y=0 ; y<1024 ; y++ )
				{
					int temp = x*1024+y;
					blockedIn[temp] = ((inBuff[temp] & 0xFF) < 128);
				}
			testing = false;	// can't paint the image if in gray
		}
		else
		{
			for ( int x=0 ; x<640 ; x++ )
				for ( int y=0 ; y<1024 ; y++ )
				{
					int temp = x*1024+y;
					blockedIn[temp] = ((inBuff[3*temp+0] & 0xFF) < 128) && ((inBuff[3*temp+1] & 0xFF) < 128) && ((inBuff[3*temp+2] & 0xFF) < 128);
				}
		}

		int leftCol = 0;
		int rightCol = 0;
		int topRow = 0;
		int bottomRow = 0;
		// the bar search reports no size, so length and thickness stay zero
		int length = 0;
		int thickness = 0;

		// ==================================================================================
		// Search for vertical barcodes (x is the column, y the row)
		for (int x = 1; x < 1023; x++)
			for (int y = 1; y < 639; y++)
			{
				// Top-left corner test: the pixel is dark and the pixels above, above-left and
				// left of it are light.
				if (blockedIn[y * 1024 + x] && 
					!blockedIn[(y-1) * 1024 + x] &&
					!blockedIn[(y-1) * 1024 + (x-1)] &&
					!blockedIn[y * 1024 + (x-1)])
				{
					topRow = 1024;
					int offset = 0;
					int nBars = 0;
					boolean endProgram = false;
					bottomRow = -1;
					
					//  Found a black point without neighbors
					do
					{
						int yMid = (y+y) / 2;
						int xCen = x + offset;

						findVerticalBar(yMid,xCen,640,1024,blockedIn,0,0,y,y);
						
						if ( (length >= MinLength) && (thickness >= MinThickness) )
						{
							double ratio = (double) length / thickness;

							if ( (ratio >= MinBarRatio) && ( (nBars == 0) || (Math.abs(y-topRow) <= 1) || (Math.abs(y-bottomRow) <= 1) ) )
							{
								bar[nBars].Left = xCen;
								bar[nBars].Top = y;
								bar[nBars].Bottom = y;
								int barEnd = xCen + thickness;
								rightCol = barEnd - 1;
								bar[nBars].Right = rightCol;

								if (nBars == 0)
									leftCol = xCen;
								if (y < topRow) topRow = y;
								if (y > bottomRow) bottomRow = y;

								int i = 0;
								// Counts light pixels on row yMid after the bar; the gap length
								// moves offset on to the next bar's column.
								while ( (i < MaxWhiteBarWidth) && ((barEnd + 1 + i) < 1024)
										&& !blockedIn[yMid * 1024 + x + offset + thickness + 1 + i] )
									i++;

								if ( (i == MaxWhiteBarWidth) || (i == 1024) )
									endProgram = true;

								offset = offset + i + 1;
								bar[nBars].Space = x+offset-1;   //Store into record (next bar start less space)
								nBars++;
								continue;
							}
						}
						endProgram = true;
					}  while (!endProgram);
					
					// Groups need more than MinBars bars (11 with the default 10); each bar is
					// marked together with the gap after it, the last one only up to its right
					// edge.
					if (nBars > MinBars)
					{
						for (int bar_i = 0; bar_i < nBars; bar_i++)
						{
							int barX;
							if (bar_i == (nBars-1)) 
								barX = bar[bar_i].Right;
							else
								barX = bar[bar_i].Space;

							if (testing)
								for (int x1 = bar[bar_i].Left; x1 <= barX; x1++)
									for (int y1 = bar[bar_i].Top; y1 <= bar[bar_i].Bottom; y1++)
									{
										int index = (y1 * 1024) + x1;
										inBuff[index*3] = (byte) 0x0080;
									}

							for (int x1 = bar[bar_i].Left; x1 <= barX; x1++)
								for (int y1 = bar[bar_i].Top; y1 <= bar[bar_i].Bottom; y1++)
								{
									int index = (y1 * 1024) + x1;
									blockOut[index] = true;	// mark as a block of bars
								}
						}

						if (leftCol < 0) leftCol = 0;
						if (leftCol >= 1024) leftCol = 1024 - 1;
						if (rightCol < 0) rightCol = 0;
						if (rightCol >= 1024) rightCol = 1024 - 1;

						if (topRow < 0) topRow = 0;
						if (topRow >= 640) topRow = 640 - 1;
						if (bottomRow < 0) bottomRow = 0;
						if (bottomRow >= 640) bottomRow = 640 - 1;

						//  Now erase all bars
						for (int x1 = leftCol; x1 <= rightCol; x1++)
							for (int y1 = topRow; y1 <= bottomRow; y1++)
								blockedIn[y1 * 1024 + x1] = false;
					}
				}
				else
				{
					// A pixel that is not a group corner resets the row range for the next start.
					bottomRow = -1;
					topRow = 1024;
				}
			}
		
		// ==================================================================================
		//  Search for horizontal barcodes (x is the column, y the row)
		for (int x = 1; x < 1023; x++)
			for (int y = 1; y < 639; y++)
				if (blockedIn[y * 1024 + x] && 
					!blockedIn[(y-1) * 1024 + x] &&
					!blockedIn[(y-1) * 1024 + (x-1)] &&
					!blockedIn[y * 1024 + (x-1)])
				{
					int rightMost = -1;
					int leftMost = 1024;
					boolean endProgram = false;
					int offset = 0;
					int nBars = 0;
					
					//  Found a black point without neighbors
					do
					{
						int yCen = y + offset;
						int xMid = (x+x) / 2;

						findHorizontalBar(yCen,xMid,640,1024,blockedIn,0,0,x,x);

						if ( (length >= MinLength) && (thickness >= MinThickness) )
						{
							double ratio = (double) length / thickness;

							if ( (ratio >= MinBarRatio) && ( (nBars == 0) || (Math.abs(x-leftMost) <= 1) || (Math.abs(x-rightMost) <= 1) ) )
							{
								bar[nBars].Left = x;
								bar[nBars].Top = yCen;
								int barEnd = yCen + thickness;
								bottomRow = bar[nBars].Bottom = barEnd - 1;
								bar[nBars].Right = x;

								if (nBars == 0)
									topRow = yCen;
								if (x < leftMost) leftMost = x;
								if (x > rightMost) rightMost = x;

								int i = 0;
								while (i < MaxWhiteBarWidth)
								{
									int row = barEnd + 1 + i;
									if ((row >= 640) || blockedIn[row * 1024 + xMid])	// Scan for end of this gap
										break;
									i++;
								}
								if ( (i == MaxWhiteBarWidth) || (i == 640) )
									endProgram = true;

								offset = offset + i + 1;
								bar[nBars].Space = y+offset-1;
								nBars++;
								continue;
							}
						}
						endProgram = true;
					}
					while (!endProgram);

					if (nBars > MinBars)
					{
						for (int bar_i = 0; bar_i < nBars; bar_i++)
						{
							int barY;
							if (bar_i == (nBars -1))
								barY = bar[bar_i].Bottom;  //  Get last bar
							else
								barY = bar[bar_i].Space;
							
							if (testing)
								for (int x1 = bar[bar_i].Left; x1 <= bar[bar_i].Right; x1++)
								{
									for (int y1 = bar[bar_i].Top; y1 <= barY; y1++)
									{
										int idx = (y1 * 1024 + x1)*3+1;

										inBuff[idx] = (byte) 0x0080;
									}
								}
							for (int x1 = bar[bar_i].Left; x1 <= bar[bar_i].Right; x1++)
								for (int y1 = bar[bar_i].Top; y1 <= barY; y1++)
								{
									int index = (y1 * 1024) + x1;

									blockOut[index] = true;	// mark as a block of bars
								}
						}

						if (leftMost < 0) leftMost = 0;
						if (leftMost >= 1024) leftMost = 1024 - 1;
						if (rightMost < 0) rightMost = 0;
						if (rightMost >= 1024) rightMost = 1024 - 1;

						if (topRow < 0) topRow = 0;
						if (topRow >= 640) topRow = 640 - 1;
						if (bottomRow < 0) bottomRow = 0;
						if (bottomRow >= 640) bottomRow = 640 - 1;
						
						for (; leftMost <= rightMost; leftMost++)
							for (int y1 = topRow; y1 <= bottomRow; y1++)
								blockedIn[y1*1024 + leftMost] = false;
					}
				}

		//  Now search for checker board pattern of black and white
		//  Run the histogram algorithm on this image
		int cellWidth = 1024 / NCOLH;

		//  Loop for rows and columns in histogram table
		for (int x = 0; x < NROWH; x++)
		{
			for (int y = 0; y < NCOLH; y++)
			{
				// Cells are 128 pixels: five rows of cells starting at 0, 128, ..., 512 cover the
				// 640 rows and eight columns cover the 1024 columns. A cell scoring above 400 is
				// re-scored at the 3 x 3 positions shifted by half a cell (64 pixels), keeping the
				// best one that fits the image.
				if ( doHistogram(blockedIn,(1024*x)/NCOLH,(1024*y)/NCOLH,1024/NCOLH,1024/NCOLH,histoCol[x][y]) > 400)
				{
					int compRow = x * cellWidth;
					int half = cellWidth / 2;

					//  Loop through neighbors and look for max noise
					int maxScore = 0;
					int newX = 0;
					int newY = 0;
					for (int nx = compRow-half; nx <= compRow+half; nx += half)
					{
						int compCol = y * cellWidth;
						for (int ny = compCol-half; ny <= compCol+half; ny += half)
						{
							if ((nx >= 0) && (ny >= 0) && (nx+cellWidth <= 640) && (ny+cellWidth <= 1024))
							{
								int score = doHistogram(blockedIn,nx,ny,cellWidth,cellWidth,histo);
								if (score > maxScore)
								{
									newX = nx;
									newY = ny;
									maxScore = score;
								}
							}
						}
					}

					expandToColor(blockedIn,newX,newY,cellWidth,0,0,0,0,false);   //  Expand this area
					expandToColor(blockedIn,newX,newY,cellWidth,0,0,0,0,true);
					sqr(0);
					sqr(0);
					sqr(0);
					sqr(0);

					// keep the probe cells inside the image
					int maxRow = 640 - 1 - cellWidth;
					int maxCol = 1024 - 1 - cellWidth;
					int lowRow = Math.min(1, maxRow);
					int lowCol = Math.min(1, maxCol);
					int highRow = Math.min(Math.max(-1 - cellWidth, 0), maxRow);
					int highCol = Math.min(Math.max(-1 - cellWidth, 0), maxCol);

					//  Try to avoid interferring with normal barcodes
					if (doHistogram(blockedIn,lowRow,lowCol,cellWidth,cellWidth,histoCol[x][y]) < 300) break;

					if (doHistogram(blockedIn,lowRow,highCol,cellWidth,cellWidth,histoCol[x][y]) < 300) break;

					if (doHistogram(blockedIn,highRow,lowCol,cellWidth,cellWidth,histoCol[x][y]) < 300) break;

					if (doHistogram(blockedIn,highRow,highCol,cellWidth,cellWidth,histoCol[x][y]) < 300) break;
				}
			}
		}
	}
	
	//============================================================================
	private static void findVerticalHeight(int x, int y, int h, int w, boolean blocked[], int t1, int t2)
	{
		// x is a row and y a column: walks up from row x while the pixel above is blocked, then
		// steps down until a pixel below is not blocked.
		int top = x;
		while (top >= 1)	// begin search upward from center
		{
			// if pixel above is blocked then continue search, else break
			if (blocked[((top-1) * w) + y] == true) top--;
			else
				break;
		}
		while (x < (h-1))
		{
			x++;
			// pixel blocked; keep searching
			if (blocked[(x * w) + y] == true) continue;
			else break;
		}
	}

	//============================================================================
	private static void findVerticalBar(int x, int y, int h, int w, boolean blocked[], int b1,int b2,int b3,int b4)
	{
		int x2;

		// Returns at once when column y is off the image; with a positive MinLength the loop body
		// runs once, for column y.
		if (y >= w) return;  //  Off image

		x2 = 0;
		do
		{
			findVerticalHeight(x,y+x2,h,w,blocked,0,0);
			if (MinLength < 0) x2++;
		} while ( ((y+x2) < w) && (MinLength < 0) );
	}

	//============================================================================
	private static void findHorizontalWidth(int x, int y, int h, int w, boolean blocked[], int r1, int r2)
	{
		// x is a row and y a column: walks left while the pixel to the left is blocked, then steps
		// right until a pixel is not blocked.
		int left = y;
		while (left >= 1)
		{
			// if pixel left is blocked then continue search, else break
			if (blocked[(x * w) + left-1] == true) left--;
			else
				break;
		}
		while (y < (w-1))
		{
			y++;
			// pixel blocked; keep searching
			if (blocked[(x * w) + y] == true) continue;
			else break;
		}		
	}
	
	//============================================================================
	private static void findHorizontalBar(int x, int y, int h, int w, boolean blocked[], int b1,int b2,int b3,int b4)
	{
		int y2;

		// Returns at once when row x is off the image; with a positive MinLength the loop body
		// runs once, for row x.
		if (x >= h) return;  //  Off image
		
		y2 = 0;
		do
		{
			findHorizontalWidth(x+y2,y,h,w,blocked,0,0);
			if (MinLength < 0) y2++;
		} while ( ((x+y2) < h) && (MinLength < 0) );
	}
	
	//============================================================================
	// x and y are the top row and left column of the cell, h its height and width its width
	private static int doHistogram(boolean blocked[],int x, int y, int h, int width, int[] histo /*returns this*/)
	{
		int a, b, n, m, hmax;

		// Scores a cell for short alternating runs: along each row and column, the length of a run
		// ending at a transition is counted in histo when the same transition appears one and two
		// rows (or columns) back, shifted by one pixel each time. The score is the largest count
		// for lengths 1 to 9, or 0 once zero-length runs reach 200 or the diagonal count m reaches
		// 8. Example: histo[0] 50, m 3 and a peak histo[2] of 420 score 420.
		hmax = 0;
		for (a = 0; a < MAX_HIST; a++)	histo[a] = 0;
		
		// Examine the runs along each row
		for (a = x+2; a < x + h; a++)
		{
			// Row runs start at row x + 2 and column y + 1 because the filter reads two rows back
			// and one column back; the column pass mirrors this.
			boolean flag = blocked[a * 1024 + y];  //  Flag begins at left wall (off or on)
			n = 0;
			for (b = y+1; b < y+width; b++)
			{
				boolean flag1 = blocked[a * 1024 + b];

				if (flag != flag1)
				{
					// Try to filter out 0 1 0 1 0 checker board patterns by keying off of nearby rows
					if (flag == blocked[(a-1) * 1024 + b-1] && (flag != blocked[(a-1) * 1024 + b]) )
						if (flag == blocked[(a-2) * 1024 + b-1] && (flag != blocked[(a-2) * 1024 + b]) && (n < MAX_HIST) )
							histo[n]++;

					n = 0;
					flag = flag1;
				}
				else n++;
			}
		}

		// Look at the runs along each column
		for (a = y+2; a < y + width; a++)
		{
			boolean flag = blocked[x * 1024 + a];
			n = 0;

			for (b = x+1; b < x+h; b++)
			{
				int t = b * 1024 + a;
				boolean flag1 = blocked[t];
				if (flag != flag1)
				{
					// Try to filter out 0 1 0 1 0 checker board patterns by keying off of nearby columns
					if ( flag == blocked[(b-1) * 1024 + (a-1)] && (flag != blocked[t-1]) && flag == blocked[(b-1) * 1024 + (a-2)] )
						if ( (flag != blocked[t-2]) && (n < MAX_HIST) )
							histo[n]++;

					n = 0;
					flag = flag1;
				}
				else
					n++;
			}
		}

		// Count diagonal checker board patterns
		m = 0;

		// Counts spots where a transition at (b, a) repeats one and two rows up, shifted one or
		// two columns, with matching colours, which is how a diagonal checkerboard looks.
		for (a = y+2; a < y+width-3; a++)
		{
			for (b = x+2; b < x+h-2; b++)
			{
				boolean p0 = blocked[b*1024+a];
				boolean p1 = blocked[b*1024+a+1];
				if (p0 != p1)
				{
					boolean up = blocked[(b-1)*1024+a-1];
					if (up != blocked[(b-1)*1024+a])
					{
						boolean up2 = blocked[(b-2)*1024+a-2];
						if ((up2 != blocked[(b-2)*1024+a-1]) && (p0 == up) && (p0 == up2))  m++;
					}

					if (blocked[(b-1)*1024+a+1] != blocked[(b-1)*1024+a+2])
						if ((blocked[(b-2)*1024+a+2] != blocked[(b-2)*1024+a+3]) && (p0 == blocked[(b+1)*1024+a+1]) && (p0 == blocked[(b+2)*1024+a+2]))  m++;
				}
			}
		}
		
		// Too much smoothly varying grey level or checker board: no score
		if ( (histo[0] < 200) && (m < 8) )
		{
			for (a = 1; a < 10; a++)
				if (hmax < histo[a]) hmax = histo[a];
		}
		return(hmax);
	}

	//============================================================================
	// stX is the top row, stY the left column of the start cell
	private static void expandToColor(boolean[] inBuff, int stX, int stY, int wdth, int newLeft, int newRight, int newTop, int newBot, boolean blockColor)
	{
		// Grows a rectangle from the cell centre: each side moves outward one pixel at a time
		// until the NWHITE-wide strip beyond it is entirely blockColor, and the four sides are
		// grown three times. checkRectAllColor skips off-image pixels, so a strip wholly past the
		// edge counts as uniform and stops that side there.
		int sideSize = wdth/2;   //  Allow overlap on each side
		int top = stX + sideSize;
		int right = stY + sideSize;
		int bottom = top;
		int left = right;
		
		int bW= NWHITE;

		for (int i = 0; i < 3; i++)
		{	// get 3 rings
			while (!checkRectAllColor(inBuff,left,right,top-bW,top,blockColor)) top--;  //  1, move up 
			while (!checkRectAllColor(inBuff,left,right,bottom,bottom + bW,blockColor)) bottom++;  //  2  move down
			while (!checkRectAllColor(inBuff,left-bW,left,top,bottom,blockColor)) left--;  //  3  move left
			while (!checkRectAllColor(inBuff,right,right + bW,top,bottom,blockColor)) right++;  // 4  move right
		}
	}

	//============================================================================
	// Columns left..right, rows top..bottom; pixels outside the image are ignored
	private static boolean checkRectAllColor(boolean[] inBuff, int left, int right, int top, int bottom, boolean blockColor)
	{
		// Returns false at the first in-image pixel that differs from blockColor.
		for (int x = left; x <= right; x++)
			for (int y = top; y <= bottom; y++)
			{
				if ((y >= 640) || (y < 0) ) continue;
				if ((x >= 1024)|| (x < 0)) continue;

				if (inBuff[y * 1024 + x] != blockColor)
					return false;
			}
		return true;
	}

	//============================================================================
	private static float		wrinkleKneeX;
	private static float		wrinkleKneeY;
	private static float		coeffA;				// 'a' of Ax*x + Bx +C
	private static float		coeffB;				// 'b' of Ax*x + Bx +C
	private static float		coeffC;				// 'c' of Ax*x + Bx +C
	private static boolean		wrinkle_Mod = true;		// true when we correct a wrinkle
	private static final int  SUB_PIXEL = 32;
	// ---------------------------------------
	private static void	thermalSmear(short[] inBuff, short[] outBuff, double kGF, 
															double kLF, double jGF, double jLF, double kSpread)
	{
		// Models head heat along the column walk: 138 elements each cover 6 rows, elements 16 to
		// 122 taking rows 0 to 641 and the rest no input. Each output pixel is its input minus the
		// heat its element held before this column, floored at 0. Heat k follows the 6-row mean at
		// rate kH0 and leaks into a second store j, and after each column heat spreads between
		// neighbouring elements.
		float kH0, kT0, jH0, jT0;
		
		float[] k = new float[138];
		float[] j = new float[138];
		
		// Example: kGF 1000 gives kH0 = 6000 / 131072 = 0.0458, so heat moves about 4.6 % of the
		// way to the new mean per column.
		kH0 = (float) kGF * 6.0f / 131072.0f;
		kT0 = (float) kLF / 65536.0f;
		jH0 = (float) jGF * 32.0f / 65536.0f;
		jT0 = (float) jLF / 65536.0f;

//	Initialize the smear hysteresis buffers
		for (int i = 0; i < 138; i++)
		{
			j[i] = 0.0f;
			k[i] = 0.0f;
		}

// The last column is copied unchanged
		for (int y0 = 0; y0 < 640; y0++)
		{
			int x0 = y0 * 1024 + 1024-1;
			outBuff[x0] = inBuff[x0];
		}

// Walk the columns from right to left
		for (int x1 = 1024-2; x1 >= 0; x1--)
		{
			for (int x2 = 0; x2 < 138; x2++)
			{
				float kH1 = k[x2];
				float jH1 = j[x2];
				int b = 0;

// Each element covers 6 rows of the column
				if ( (x2 >= 16) && (x2 < 123) )
				{
					for (int y2 = 0; y2 < 6; y2++)
					{
						// Element 16 covers rows 0..5 and element 122 rows 636..641; rows 640 and
						// 641 add 0 to the sum but still count in the divide by 6.
						int y1 = (x2 - 16)*6 + y2;
						short r = y1 < 640 ? inBuff[y1 * 1024 + x1] : 0;
						b += r;
						if (y1 < 640)
						{
							int v = r - (int) kH1;
							outBuff[y1 * 1024 + x1] = v >= 0 ? (short) v : 0;
						}
					}
				}

				// heat = mean x kH0 + old heat x (1 - kH0); flow = (heat - j / 32) x kT0 leaves k,
				// and j becomes flow x jH0 plus jT0 of its old value.
				float heat = (b / 6.0f - kH1) * kH0 + kH1;
				float flow = (heat - jH1 * 0.03125f) * kT0;
				k[x2] = heat - flow;
				j[x2] = flow * jH0 + jH1 * jT0;
			}

// Spread the heat to the neighbouring elements
			float prev = k[0];
			for (int i = 1; i < 137; i++)
			{
				float sum = prev + k[i+1];
				float spread = (float) kSpread;
				prev = k[i];
				k[i] = (1.0f - spread * 2.0f) * prev + sum * spread;
			}
		}
	}
	
	//============================================================================
	private static	double wrinkleDarkThreshold = 25;
	private static	double wrinkleSizeThreshold = 250;
	private static double wrinkleAppliedScale = 0.85;
	private static double wrinkleXfactor = 1.0;

	////============================================================================
	private static double wrinkleScore(byte[] inBuff)
	{
		// For each of the three bytes the image is cut into 20 x 32 blocks of 32 x 32 pixels; a
		// block is dark when at least 512 of its 1024 pixels fall below wrinkleDarkThreshold. The
		// score is the side of the largest all-dark square of blocks over all three bytes, times
		// 32.
		boolean[] dQ = new boolean[32 * 20];
		int dN = 32;	    // d is 1/32th of the width we want
		int d2 = dN * dN;
		int threshold = (int) wrinkleDarkThreshold;
		int l, jy, ix, ny, nx, h, np, maxScore;
		
		maxScore = 0;
		for (int r=0 ; r<3 ; r++)
		{
			for (jy=0 ; jy<640/32; jy++)
				for (ix=0 ; ix<1024/32; ix++)
				{
					np = 0;
					ny = jy * dN;
					nx = ix * dN;
					for(int row = ny; row < ny+dN ; row++)	// rows
						for (int col = nx; col < nx+dN; col++)// cols
						{
							if ((inBuff[(row*1024 + col)*3+r] & 0xFF) < threshold)
								np++; // get some # of pixels < threshold
						}
					dQ[jy*32+ix] = (np >= d2/2);  //  get black pixels
				}

			// size of the largest dark square
			for (jy=0 ;       jy<640/32-1; jy++)
			{
				for (ix=0 ; ix<1024/32-1; ix++)
				{
					// From each dark block the square grows one block at a time while the new
					// column on the right and the new row below are both dark; squares cannot
					// start in the last block row or column but can grow into them. A 2 x 2 dark
					// square gives l = 2, a score of 64.
					if (!dQ[jy*32+ix]) continue;
					l =  0;
					do
					{
						l++;
						for (h=0; h<=l; h++)
						{
							if (!dQ[ix+l+(jy+h)*32] || !dQ[ix+h+(jy+l)*32]) break;
						}
					} while ( (h == l+1) && ((ix+l) < 31) && ((jy+l) < 19) );

					// When the loop stops on the image bound rather than on a light block, the
					// last ring was complete, so it is counted here.
					if (h == l+1) l++;

					if (l > maxScore) maxScore = l;
				}
			}
		}
		return(maxScore*dN);
	}

	public static void setLutsFilenames(String lutsFilename, String lutsKdFilename)
	{
		// Only a changed name clears a loaded flag, so repeated calls with the same names keep the
		// tables; the next readLuts does the reload.
		if ( !lutsFilename.equals(currentLutsFilename) )
		{
			readLuts = false;     // we're changing luts files, read on
			currentLutsFilename = lutsFilename;
		}

		if ( !lutsKdFilename.equals(currentLutsKdFilename))
		{
			readLutsKd = false;     // we're changing long panel LUTS, read on
			currentLutsKdFilename = lutsKdFilename;
		}
	}

	public static void setUserScaleBias(int panel, double userScale, double userBias)
	{
		// panel is a PanelTypes value below N_PANEL_TYPES, and procParams must already be loaded;
		// the factors apply to every later enhance for that panel until changed or reset.
		ProcessParams params = procParams[panel];
		params.userBias = userBias;
		params.userScale = userScale;
	}

	@SneakyThrows
	public static boolean readLuts()
	{
		Scanner scanner = null;
		InputStream fstream = null;

		try
		{
			// Each table loads once until setLutsFilenames clears its flag. The class-path
			// resource /resources/<name> is tried first, then a resources folder beside the jar; a
			// missing file surfaces as an IOException thrown through SneakyThrows, so the method
			// returns true or throws.
			if ( !readLuts )
			{
				// A fresh array drops row 3 too, so the Kd table is marked for reloading.
				LUTS = new double[4][256];
				readLutsKd = false;
				fstream = ImageRaster.class.getResourceAsStream(String.format(Locale.US, "/resources/%s", currentLutsFilename));

				if (fstream == null)
				{
					fstream = new FileInputStream(FileUtils.getJarFilePath(Raster.class)+File.separator+ "resources"+File.separator+ currentLutsFilename);
				}
				scanner = new Scanner(fstream);
				scanner.useLocale(Locale.US);

				int i = 0;
				// Reads triples until no double is left, one triple per entry; fewer than 256
				// leave trailing zeros, while more than 256, or a count that is not a multiple of
				// three, make the reads throw.
				while (scanner.hasNextDouble())
				{
					LUTS[0][i] = scanner.nextDouble();
					LUTS[1][i] = scanner.nextDouble();
					LUTS[2][i] = scanner.nextDouble();
					i++;
				}
				scanner.close();
				IOUtils.closeQuietly(fstream);
				readLuts = true;
			}

			if ( !readLutsKd )
			{
				fstream = ImageRaster.class.getResourceAsStream(String.format(Locale.US, "/resources/%s", currentLutsKdFilename));

				if (fstream == null)
				{
					fstream = new FileInputStream(FileUtils.getJarFilePath(Raster.class)+File.separator+ "resources"+File.separator+ currentLutsKdFilename);
				}
				scanner = new Scanner(fstream);
				scanner.useLocale(Locale.US);

				int i = 0;
				while (scanner.hasNextDouble())
				{
					LUTS[kdIndex][i] = scanner.nextDouble();
					i++;
				}
				readLutsKd = true;
			}
		}
		catch (URISyntaxException ex)
		{
			throw new IOException(ex.getLocalizedMessage(), ex);
		}
		finally
		{
			if ( scanner != null )
			{
				scanner.close();
			}
			IOUtils.closeQuietly(fstream);
		}

		return true;
	}

	@SneakyThrows
	public static boolean readProcessParams(String ProcessParamsFilename) 
	{
		int				i, k;
		Scanner dos33  = null;
		InputStream	fstream = null;

		try
		{
			// Runs once per class loader: later calls return true without reading, even with
			// another file name. resetUserScaleBiases fills all 18 entries with userScale 1 and
			// userBias 0 before the file values are stored.
			if ( !readProcParams )
			{
				procParams = new ProcessParams[N_PANEL_TYPES];
				resetUserScaleBiases();
				
				fstream = ImageRaster.class.getResourceAsStream(String.format(Locale.US, "/resources/%s", ProcessParamsFilename));

				if (fstream == null)
				{
					fstream = new FileInputStream(FileUtils.getJarFilePath(Raster.class)+File.separator+ "resources"+File.separator+ ProcessParamsFilename);
				}
				dos33 = new Scanner (fstream);
				dos33.useLocale(Locale.US);

				i = 0;
			    // Layout: 10 numbers per panel (scale, bias, sharp, noise, erosion, hgf, hlf, sgf,
			    // slf, spread), then 13 kernel taps per panel, then seven globals. Non-numeric
			    // tokens before a number are skipped, so labels may sit between values; running
			    // out of numbers makes next throw NoSuchElementException.
			    while(dos33.hasNext() && i < N_PANEL_TYPES)
				{
					if(procParams[i] == null) procParams[i] = new ProcessParams();
					
					while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].scale =  dos33.nextDouble();

					while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].bias =  dos33.nextDouble();
					
					while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].sharp =  dos33.nextDouble();

				    while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].noise =  dos33.nextDouble();

					while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].erosion =  dos33.nextDouble();

			        while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].hgf =  dos33.nextDouble();

			        while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].hlf =  dos33.nextDouble();

			        while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].sgf =  dos33.nextDouble();

			        while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].slf =  dos33.nextDouble();

			        while(!dos33.hasNextDouble()) dos33.next();
			        procParams[i].spread =  dos33.nextDouble();

				    i++;
			    }

				i = 0;
			    // The kernel block starts again at panel 0, taps in Rx and Cx order.
			    while(dos33.hasNext() && i < N_PANEL_TYPES)
			    {
			        // Get highpass kernels
			    	if(procParams[i] == null) procParams[i] = new ProcessParams();

			    	for(k = 0; k < N_KERN_COEFF; k++)
			    	{
				        while(!dos33.hasNextDouble()) dos33.next();
				        procParams[i].kern[k] = dos33.nextDouble();
			    	}

			    	i++;
			    }
			    
	            while(!dos33.hasNextDouble()) dos33.next();
		        // Globals in order: parasitic resistance, wrinkle dark threshold, wrinkle size
		        // threshold, applied scale, x factor, unsharp radius and unsharp amount.
		        parasiticResistance = dos33.nextDouble();

	            while(!dos33.hasNextDouble()) dos33.next();
		        wrinkleDarkThreshold = dos33.nextDouble();
		        
	            while(!dos33.hasNextDouble()) dos33.next();
		        wrinkleSizeThreshold = dos33.nextDouble();
		        
	            while(!dos33.hasNextDouble()) dos33.next();
		        wrinkleAppliedScale = dos33.nextDouble();
		        
	            while(!dos33.hasNextDouble()) dos33.next();
		        wrinkleXfactor = dos33.nextDouble();
		        
	            while(!dos33.hasNextDouble()) dos33.next();
		        pixelBlendUnsharpRadius = dos33.nextDouble();
		        
	            while(!dos33.hasNextDouble()) dos33.next();
		        pixelBlendUnsharpAmount = dos33.nextDouble();
		        
			    readProcParams = true; // suppress future reads
			    
			}
		}
		catch (URISyntaxException ex)
		{
			throw new IOException(ex.getLocalizedMessage(), ex);
		}
		finally
		{
			if ( dos33 != null )
			{
				dos33.close();
			}
			IOUtils.closeQuietly(fstream);
		}	
		
		return true;
	}

	public static void resetUserScaleBiases() 
	{
		int				i;
		
		// Does nothing before procParams exists; otherwise creates missing entries and sets
		// userScale 1 and userBias 0, which leaves enhance with just the file's scale and bias.
		if ( Raster.procParams != null )
			for ( i = 0; i < N_PANEL_TYPES; i++ )
			{
				if(procParams[i] == null) procParams[i] = new ProcessParams();

				procParams[i].userBias	= 0.0;
				procParams[i].userScale	= 1.0;
			}
	}

	private static void histogramRegion(byte[] inBuff, int x, int y, int boxSize, int histo[])
	{
		int a,b;

		// x is the first row and y the first column of a boxSize-square window; histo needs 256
		// bins and values are counted unsigned.
		for (a = 0; a < 256; a++)
			histo[a] = 0;

		for (a = x; a < x+boxSize; a++)
			for (b = y; b < y+boxSize; b++)
				histo[inBuff[a*1024+b] & 0xFF]++;	// get all values
	}

	// Finds the dark threshold of each pixel from the histogram of its neighbourhood
	private static void findDynamicThreshold(byte[] inBuff, byte[] hstIn, byte[] hstTrsh)
	{
		int[] histo = new int[256];
		int a, b, c, x, y, maxI, cuml, nextMaxI, otherMaxI, peaks, index;

		b = 0;
		for (x = 0; x < 640 - VERY_DARK + 1; x++)
		{
			for (y = 0; y < 1024 - VERY_DARK + 1; y++)
			{
				// Each 16 x 16 window starting at (x, y) decides the threshold of its centre (x +
				// 8, y + 8), and only when that centre's byte compares below 16.
				index = (x + VERY_DARK/2) * 1024 + y + VERY_DARK/2;
				if ( hstIn[index] < VERY_DARK)
				{
					histogramRegion(hstIn,x,y,VERY_DARK,histo);

					// find the dark peak
					maxI = -1;
					for (a = 0; a < VERY_DARK; a++)
						if (histo[a] > maxI)
						{
							b = a;
							maxI = histo[a];
						}

					// find next largest peak in the dark range
					nextMaxI = -1;
					for (a = 0; a < VERY_DARK; a++)
						if (a != b)
						{
							if (histo[a] > nextMaxI)
								nextMaxI = histo[a];
						}

					otherMaxI = -1;
					for (a = VERY_DARK; a < NEAR_DARK; a++)
						if (histo[a] > otherMaxI)
							otherMaxI = histo[a];

					cuml = 0;
					for (a = 0; a < VERY_DARK; a++)
						cuml += histo[a];

					// maxI and nextMaxI are the two largest counts in bins 0..15, otherMaxI the
					// largest in 16..63, and c what bins 0..15 hold beyond those two peaks.
					// Entropy is taken over bins 0..39 in bits, times 15, held to 0..255.
					peaks = (nextMaxI + maxI);
					c = cuml - peaks;

					float avg = 0.0f;
					for (a = 0; a < NEAR_DARK * 5 / 8; a++)
						avg += (float) histo[a];

					// calculate entropy
					float entropy;
					if (avg > 0.0f)
					{
						float sum = 0.0f;
						for (a = 0; a < NEAR_DARK * 5 / 8; a++)
							if (histo[a] > 0)
							{
								double p = histo[a] / avg;
								sum = (float) (Math.log(p) * p + sum);
							}
						entropy = (float) (-sum / Math.log(2.0));
					}
					else
						entropy = 0.0f;
					entropy *= 15.0f;
					if (entropy > 255.0f) 
						entropy = 255.0f;
					if (entropy < 0) 
						entropy = 0.0f;

					// Example: 200 pixels at 0 and 56 at 255 give maxI 200, nextMaxI 0, otherMaxI
					// 0, c 0 < 200 and entropy 0, so the threshold is 16. A window with more than
					// 160 pixels at 255 also gets 16.
					if ( (((entropy < 50.0f) || (maxI > otherMaxI * 5)) && (c < peaks)) || (histo[255] > 160) )
						hstTrsh[index] = VERY_DARK;
					else
						hstTrsh[index] = 0;
				}
				else
					hstTrsh[index] = 0;
			}
		}

		// fill the margins from the nearest computed threshold, at least 2
		for(y = 0; y < VERY_DARK/2; y++)
			for(x = VERY_DARK/2; x < 1024 - VERY_DARK/2 + 1; x++)
			{
				// Rows 0..7 copy row 8 of the same column, raising a value below 2 to 2; the
				// following blocks do the same for rows 633..639 from row 632, columns 0..7 from
				// column 8, columns 1017..1023 from column 1016, and the four corners.
				c = 0;
				a = hstTrsh[(VERY_DARK/2)*1024+x];
				if(a < 2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}
		
		for(y = 640 - VERY_DARK/2 + 1; y<640; y++)
			for(x = VERY_DARK/2; x < 1024 - VERY_DARK/2 + 1; x++)
			{
				c = 0;
				a = hstTrsh[(640-VERY_DARK/2)*1024+x];
				if(a < 2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}

		for(x = 0; x < VERY_DARK/2; x++)
		{
			for(y = VERY_DARK/2; y < 640 - VERY_DARK/2 + 1; y++)
			{
				c = 0;
				a = hstTrsh[y*1024+VERY_DARK/2];
				if(a < 2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}
		}

		for(x = 1024 - VERY_DARK/2 + 1; x < 1024; x++)
		{
			for(y = VERY_DARK/2; y < 640 - VERY_DARK/2 + 1; y++)
			{
				c = 0;
				a = hstTrsh[y*1024+1024-VERY_DARK/2];
				if(a < 2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}
		}

		for(y = 0; y < VERY_DARK/2; y++)
			for(x = 0; x < VERY_DARK/2; x++)
			{
				c = 0;
				a = hstTrsh[(VERY_DARK/2)*1024+(VERY_DARK/2)];
				if(a<2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}

		for(y = 640-(VERY_DARK/2)+1; y < 640; y++)
			for(x = 0; x < VERY_DARK/2; x++)
			{
				c=0;
				a = hstTrsh[(640-(VERY_DARK/2))*1024+(VERY_DARK/2)];
				if(a<2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}

		for(y = 0; y < VERY_DARK/2; y++)
			for(x = 1024 - VERY_DARK/2 + 1; x < 1024; x++)
			{
				c = 0;
				a = hstTrsh[(VERY_DARK/2)*1024+1024-(VERY_DARK/2)];
				if(a<2)
				{
					hstTrsh[y*1024+x] = 2;
					c=1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}

		for(y = 640-(VERY_DARK/2)+1; y < 640; y++)
			for(x = 1024 - VERY_DARK/2 + 1; x < 1024; x++)
			{
				c = 0;
				a = hstTrsh[(640-(VERY_DARK/2))*1024+1024-(VERY_DARK/2)];
				if(a<2)
				{
					hstTrsh[y*1024+x] = 2;
					c = 1;
				}
				if(c == 0) hstTrsh[y*1024+x] = (byte)a;
			}
	}

	// Finds the chroma left and right edges (in x axis) of the card
	// Simple edge detection
	private static boolean findChroma(byte[] pixels, ImageRaster.Chroma cc)
	{
		// Leaves cc untouched when either edge field is null.
		if ( (cc.left == null) || (cc.right == null) )
			return true;

		cc.left = cc.right = 0;

		float[] prof = new float[1024];
	
		// Profile: for each column, the largest |U| + |V| over its rows, with Y = 0.299 R + 0.587
		// G + 0.114 B, U = 0.492 (B - Y) and V = 0.877 (R - Y), taking the bytes in R, G, B order;
		// gray pixels give 0.
		for ( int c=0 ; c < 1024 ; c++ )
		{
			prof[c] = 0;
			for ( int r=0 ; r < 640 ; r++ )
			{
				int index = (r * 1024 + c)*3;
				float R = pixels[index] & 0xFF;
				float G = pixels[index+1] & 0xFF;
				float B = pixels[index+2] & 0xFF;
				float Y = 0.299F * R + 0.587F * G + 0.114F * B;
				float U = 0.492F * (B - Y);
				float V = 0.877F * (R - Y);
				float f = Math.abs(V) + Math.abs(U);
				if ( f > prof[c] )
					prof[c] = f;
			}
		}
	
		// Smooth per Gauss
		float s1, s2, s3;
		// 100 passes of a [1 2 1] / 4 filter; s1 and s2 hold values from before the current pass,
		// so each pixel is smoothed from unmodified neighbours. The end columns stay fixed.
		for ( int i=0 ; i < 100 ; i++ )
		{
			s1 = prof[0];
			s2 = prof[1];
			for ( int c=1 ; c < 1024-1 ; c++ )
			{
				s3 = prof[c+1];
				prof[c] = (2.0f * s2 + s1 + s3) / 4.0f;
				s1 = s2;
				s2 = s3;
			}
		}
	
		// Shrinks [L, R] one step at a time from the side with the lower profile (R on a tie)
		// until the span is at most 512 and both ends reach 10, or the ends meet. Example: prof[L]
		// 4 and prof[R] 20 move L right.
		int L = 0;
		int R = 1024-1;
		while ( true )
		{
			if ( R-L <= 512 )
			{
				if ( (R-L <= 0) || (!(prof[R] < 10) && !(prof[L] < 10)) )
				{
					cc.left = L;
					cc.right = R;
					return true;
				}
			}
			if ( prof[R] > prof[L] )
				L++;
			else
				R--;
		}
	}

	private static void findTextRegions(byte[] pixels, boolean gray, boolean[] hstBoolR_, boolean[] hstBoolR, boolean dbgFlag)
	{
		byte[] hstImageR;

		// Produces hstBoolR_ (surviving dark text regions) and hstBoolR (those plus grown margins)
		// for rasterizeKr; a colour image is reduced to luma first, a gray one is used as is.
		if (gray)
			dbgFlag = false;

		// convert a color image to gray
		if ( !gray )
		{
			hstImageR = new byte[1024*640];

			for ( int r=0 ; r < 640 ; r++ )
				for ( int c=0 ; c < 1024 ; c++ )
				{
					int index = (r * 1024 + c)*3;
					hstImageR[r * 1024 + c] = (byte) (0.299F * pixels[index] + 0.587F * pixels[index+1] + 0.114F * pixels[index+2]);
				}
		}
		else
		{
			hstImageR = pixels;
		}

		// Build the gray scale threshold lookup table from the above image
		byte[] hstImage2 = new byte[1024*640];
		// hstImage2 receives each pixel's dark threshold; pixels whose gray byte compares below it
		// form the candidate regions.
		findDynamicThreshold(pixels,hstImageR,hstImage2);

		// Do the threshold based on the above
		for ( int r=0 ; r < 640 ; r++ )
		{
			for ( int c=0 ; c < 1024 ; c++ )
			{
				int index = r * 1024 + c;
				hstBoolR_[index] = (hstImageR[index] < hstImage2[index]);
			}
		}

		removeLowContrastText(hstImageR,hstBoolR_,hstBoolR,pixels,dbgFlag);

		// With dbgFlag, which gray input turns off, pixels of hstBoolR get their third byte set to
		// 0xC0 for inspection.
		if (dbgFlag) 
		{
			for ( int r=0 ; r < 640 ; r++ )
			{
				for ( int c=0 ; c < 1024 ; c++ )
				{
					int index = r * 1024 + c;
					if ( hstBoolR[index] )
						pixels[index*3+2] = -64;
				}
			}
		}
	}

	private static void removeLowContrastText(byte[] hstImage3, boolean[] hstBoolR_, boolean[] hstBoolR, byte[] pixels, boolean dbgFlag)
	{
		int x,y;

		// Copies into arrays padded by one pixel on each side, the border being 0xFF and outside
		// every region, so each 8-neighbour read at the image edge stays in bounds.
		byte[] hstImageR = new byte[(1024 + 2) * (640 + 2)];
		boolean hstCheck[] = new boolean[(1024 + 2) * (640 + 2)];
		boolean hstCheckR[] = new boolean[(1024 + 2) * (640 + 2)];

		// Pad the image with a white border
		for ( int a=0 ; a < 640 + 2 ; a++ )
		{
			for ( int b=0 ; b < 1024 + 2 ; b++ )
			{
				if ( (a == 0) || (b == 0) || (a == 640+1) || (b == 1024+1) )
				{
					int index = a * (1024+2) + b;
					hstImageR[index] = -0x1;	// 255
					hstCheck[index] = false;
				}
				else
				{
					int index = a * (1024+2) + b;
					int i = (a-1) * (1024) + b-1;
					hstImageR[index] = hstImage3[i];
					hstCheck[index] = hstBoolR_[i];
				}
				hstCheckR[a * (1024+2) + b] = false;
			}
		}

	// Trace the boundary of every region from its lowest pixel
		for ( x=1 ; x < 1023+1 ; x++ )
		{
			// Each column is scanned upward; a region pixel whose lower neighbour is outside the
			// region is a bottom edge, and starts a trace unless an earlier trace already marked
			// it.
			for ( y=640+1 ; y > 0 ; y-- )
			{
				int index = y * (1024+2) + x;
				if ( hstCheck[index] && !hstCheck[(y+1) * (1024+2) + x] )
				{
					if ( !hstCheckR[index] )
						checkBoundary(hstCheck,y,x,hstImageR,640+2,1024+2,hstCheckR,pixels,dbgFlag);
				}
			}
		}

		// hstBoolR_ keeps the regions that survived tracing, before any growth.
		for ( y=0 ; y < 640 ; y++ )
			for ( x=0 ; x < 1024 ; x++ )
				hstBoolR_[y * 1024 + x] = hstCheck[(y+1) * (1024+2) + x+1];

	// Grow the traced edges that touch bright pixels
		for ( x=1 ; x < 1023+1 ; x++ )
		{
			for ( y=640+1 ; y > 0 ; y-- )
			{
				int index = y * (1024+2) + x;
				if ( hstCheckR[index] && hstCheck[index] )
				{
					byte v = 0;
					// View a 3 x 3 neighbourhood
					for ( int c=x-1 ; c <= x+1 ; c++ )
					{
						for ( int r=y-1 ; r <= y+1 ; r++ )
						{
							int cc = r * (1024+2) + c;
							if ( hstImageR[cc] > v )
								v = hstImageR[cc];
						}
					}
					// An edge pixel still in a region whose 3 x 3 neighbourhood holds a byte above
					// 40 adds the 5 x 5 block around it to the region, clipped to the padded
					// array.
					if ( v > 40 )
					{
						int cmin = x-1-1; if ( cmin < 0 ) cmin = 0;
						int cmax = x+1+1; if ( cmax >= 1024+2 ) cmax = 1024+1;
						int rmin = y-1-1; if ( rmin < 0 ) rmin = 0;
						int rmax = y+1+1; if ( rmax >= 640 + 2 ) rmax = 640+1;

						for ( int c=cmin ; c <= cmax ; c++ )
						{
							for ( int r=rmin ; r <= rmax ; r++ )
							{
								hstCheck[r * (1024+2) + c] = true;
							}
						}
					}
				}
			}
		}

		for ( y=0 ; y < 640 ; y++ )
			for ( x=0 ; x < 1024 ; x++ )
				hstBoolR[y * 1024 + x] = hstCheck[(y+1) * (1024+2) + x+1];
	}
	
	private static void checkBoundary(boolean[] hstCheck, int row, int col, byte[] hstImageR, int h, int w, boolean[] hstCheckR, byte[] pixels, boolean dbgFlag)
	{
		// Traces a region's outline clockwise from its bottom edge pixel (row, col). The search
		// starts toward Dir_SW; after each hit it restarts one step clockwise of the reverse of
		// the move just made, and after each miss it turns clockwise. Tracing ends on reaching the
		// first edge pixel again in the same direction, or after 9 misses in a row for a lone
		// pixel; a non-negative turn tally then clears the region.
		int dir;
		int lastRow = row, lastCol = col;
		int firstRow = -1, firstCol = -1, firstDir = -1;
		int turns =0;
		int noDuh = 0;
		int[] tempx = new int[1];
		int[] tempy = new int[1];
		boolean first = true;	// special case

		// clockwiseDir(oppositeDir(Dir_N)) = clockwiseDir(Dir_S) = Dir_SW (5).
		dir = clockwiseDir(oppositeDir(Direction.Dir_N.getValue() ));
		tempy[0] = 0;
		tempx[0] = 0;
		advanceDir(dir,row,col,tempy,tempx);
		int retY = tempy[0];
		int retX = tempx[0];
		// follow the boundary until the first edge pixel is reached again in the same direction
		while ( ((retX != firstCol) || (retY != firstRow) || (firstDir != dir)) && (noDuh < 9) )
		{
			if ( hstCheck[retY * w + retX] )
			{
				if(first) 
				{
					firstDir = dir;
					firstCol = retX;
					firstRow = retY;
					first = false;
				}

				markEdgePixel(retY,retX,hstImageR,hstCheck,h,w,hstCheckR,pixels,dbgFlag,0,0);
				// A hit after noDuh misses adds noDuh - 3 to turns: three misses add 0, one miss
				// adds -2.
				turns += noDuh-3;

				// Moving east (2) reverses to west (6) and then steps to north-west (7) as the
				// next direction to try.
				dir = clockwiseDir(oppositeDir(dir));

				noDuh = 0;
				lastCol = retX;
				lastRow = retY;
			}
			else
			{
				// we keep turning clockwise till we find a filled in part
				dir = clockwiseDir(dir);

				noDuh++;
			}
			tempy[0] = retY;
			tempx[0] = retX;
			advanceDir(dir,lastRow,lastCol,tempy,tempx);
			retY = tempy[0];
			retX = tempx[0];
		}

		if ( noDuh == 9 ) markEdgePixel(row,col,hstImageR,hstCheck,h,w,hstCheckR,pixels,dbgFlag,0,0); //  isolated pixel without neighbours

		if ( turns >= 0 ) checkBoundaryForValidity( row, col, hstImageR, hstCheck,h,w,hstCheckR,pixels, dbgFlag, 0, 0 );
	}

	// Clears the region connected to the given pixel unless its surrounding is bright
	private static void checkBoundaryForValidity(int Y, int X, byte[] inBuff, boolean[] hstCheck, int h, int w, boolean[] cStr, byte[] pixels, boolean dbgFlag, int count, int levelSum)
	{
		// With count 0, as checkBoundary passes it, this return is skipped and the fill always
		// runs.
		if ( count > 0 && levelSum / count > MIN_AVG_SURROUNDING_LEVEL ) return;

		class MPOINT
		{
			int r;
			int c;
			private MPOINT()
			{
				this.r = this.c = 0;
			}
			private MPOINT copy()
			{
				MPOINT p = new MPOINT();
				p.r = r;
				p.c = c;
				return p;
			}
		};
		// Fills the 8-connected region from (Y, X), clearing hstCheck. The LinkedList serves as a
		// stack (addLast, removeLast), and each pixel is cleared before it is pushed, so none is
		// pushed twice; the padded false border stops the fill at the image edge.
		LinkedList<MPOINT> queue = new LinkedList<MPOINT>();
		MPOINT head = new MPOINT();
		head.r = Y;
		head.c = X;
		queue.addLast( head );
		
		hstCheck[head.r * w + head.c] = false;
	
		while ( !queue.isEmpty() )
		{
			MPOINT current = queue.removeLast();
			// current steps round its eight neighbours: east, south-east, south, south-west, west,
			// north-west, north, north-east.
			current.c++;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.r++;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.c--;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.c--;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.r--;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.r--;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.c++;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
			current.c++;
			if ( hstCheck[current.r * w + current.c] )
			{
				queue.addLast( current.copy() );
				hstCheck[current.r * w + current.c] = false;
			}
		}
	}
	
	private static void markEdgePixel(int Y, int X, byte[] inBuff, boolean[] hstCheck, int h, int w, boolean[] hstCheckR, byte[] pixels, boolean dbgFlag, int reserved1, int reserved2)
	{
		// brightest pixel outside the region around the edge pixel
		byte max;

		if ( hstCheck[(Y+1) * w + X+1] || (max = inBuff[(Y+1) * w + X+1]) <= 0 ) max = 0;
		if ( !hstCheck[ Y   * w + X+1] && inBuff[Y  * w + X+1]>max ) max = inBuff[Y  * w + X+1];
		if ( !hstCheck[(Y-1) * w + X+1] && inBuff[(Y-1) * w + X+1]>max ) max = inBuff[(Y-1) * w + X+1];
		if ( !hstCheck[(Y+1) * w + X] && inBuff[(Y+1) * w + X]>max ) max = inBuff[(Y+1) * w + X];
		if ( !hstCheck[(Y-1) * w + X] && inBuff[(Y-1) * w + X]>max ) max = inBuff[(Y-1) * w + X];
		if ( !hstCheck[(Y+1) * w + X-1] && inBuff[(Y+1) * w + X-1]>max ) max = inBuff[(Y+1) * w + X-1];
		if ( !hstCheck[ Y  * w + X-1] && inBuff[Y  * w + X-1]>max ) max = inBuff[Y  * w + X-1];
		if ( !hstCheck[(Y-1) * w + X-1] && inBuff[(Y-1) * w + X-1]>max ) max = inBuff[(Y-1) * w + X-1];

		if ( (Y-2>=0) && !hstCheck[(Y-2) * w + X] && inBuff[(Y-2) * w + X]>max ) max = inBuff[(Y-2) * w + X];
		if ( (Y+2<h) && !hstCheck[(Y+2) * w + X] && inBuff[(Y+2) * w + X]>max ) max = inBuff[(Y+2) * w + X];

		if ( (X+2<w) && !hstCheck[Y * w + X+2] && inBuff[Y * w + X+2]>max ) max = inBuff[Y * w + X+2];
		if ( (X-2>=0) && !hstCheck[Y * w + X-2] && inBuff[Y * w + X-2]>max ) max = inBuff[Y * w + X-2];

		// This mark is what removeLowContrastText checks to skip re-tracing and to choose pixels
		// for growth.
		hstCheckR[Y * w + X] = true;

		// mark the edge pixel in red -- if desired
		if ( dbgFlag && (pixels != null) )
		{
			// (Y, X) are padded coordinates, so the image pixel is (Y - 1, X - 1) and w - 2 is the
			// image width: Y 1, X 1 gives byte 0.
			int p = (X - 1 + (w - 2) * (Y - 1)) * 3;
			pixels[p] = -1; // Red
			pixels[p+1] = 0; // Green
			pixels[p+2] = 0; // Blue
		}
	}

	
	//============================================================================
	private static int sqr(int x)
	{
		return x * x;
	}
}
