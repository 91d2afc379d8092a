/*
 * Turns job settings and per-element calls into the variable objects that XmlBuilder holds in its
 * static fields. Card and mag data replace a single stored object, while fill, graphic, print,
 * side and smart-card calls append to separate front and back lists. Per-track mag options are
 * parsed by the mag* settings methods into static fields of this class. Each magData call copies
 * those values into the new MagVariables, so the settings methods must run before magData to take
 * effect. The values stay in place across calls until resetCustomMagVars restores their initial
 * values.
 */
package com.zebra.sdk.zmotif.xml.internal;

import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataFormat;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.zmotif.job.internal.CardVariables;
import com.zebra.sdk.zmotif.job.internal.FillVariables;
import com.zebra.sdk.zmotif.job.internal.GraphicVariables;
import com.zebra.sdk.zmotif.job.internal.MagVariables;
import com.zebra.sdk.zmotif.job.internal.PrintVariables;
import com.zebra.sdk.zmotif.job.internal.SideVariables;
import com.zebra.sdk.zmotif.job.internal.SmartCardVariables;
import com.zebra.sdk.zmotif.job.internal.ZmotifJob;

import java.util.EnumSet;
import java.util.Map;

public class XmlJobControl {
	
	/**
	 * Per-track mag options shared by all calls; the initial values here are the same ones
	 * resetCustomMagVars restores, so keep the two in step when changing a default.
	 */
	static int trk1CharBits = 7;
	static int trk2CharBits = 5;
	static int trk3CharBits = 5;
	static int trk1LeadingZeros = 0;
	static int trk1Offset = 0;
	static int trk2LeadingZeros = 0;
	static int trk2Offset = 0;
	static int trk3LeadingZeros = 0;
	static int trk3Offset = 0;
	static String trk1SentinelFormat = "";
	static String trk1Start = "";
	static String trk1End = "";
	static String trk2SentinelFormat = "";
	static String trk2Start = "";
	static String trk2End = "";
	static String trk3SentinelFormat = "";
	static String trk3Start = "";
	static String trk3End = "";
	static String trk1CharParity = "odd";
	static String trk2CharParity = "odd";
	static String trk3CharParity = "odd";
	static String trk1LrcParity = "";
	static String trk2LrcParity = "";
	static String trk3LrcParity = "";
    
	/**
	 * Treats the integer as a bit mask and adds every DataSource whose value shares at least one
	 * bit with it, e.g. a mask of Track1.getValue() | Barcode.getValue() yields both constants and
	 * 0 yields an empty set.
	 */
	public static EnumSet<DataSource> buildDataSourceEnumSet(int dataSourceInt) {
		EnumSet<DataSource> dataSource = EnumSet.noneOf(DataSource.class);
		for (DataSource ds : DataSource.values()) {
			if((ds.getValue() & dataSourceInt) != 0)
				dataSource.add(ds);
		}
		return dataSource;
	}

	/**
	 * Every key read here except image.print_optimization must be present, since
	 * get(...).getValue() is called on each without a null check; card.thickness must parse as an
	 * int.
	 */
	public static void card(Map<String, Setting> setSettings, int controlId) {
		String type = null;
		String destination = null;
		String optimization = null;
		
		type = setSettings.get("card.type").getValue();
		
		int dataSourceInt = Integer.parseInt(setSettings.get("data_source").getValue()); 
		EnumSet<DataSource> dataSource = buildDataSourceEnumSet(dataSourceInt);
		
		String dataSourceType;
		// Any mag track takes priority over barcode, so a mask holding both Track2 and Barcode is
		// reported as "Mag", and an empty set gives "None".
		if (dataSource.contains(DataSource.Track1) || dataSource.contains(DataSource.Track2) || dataSource.contains(DataSource.Track3)) {
			dataSourceType = "Mag";
		} else if (dataSource.contains(DataSource.Barcode)) {
			dataSourceType = "Barcode";
		} else {
			dataSourceType = "None";
		}
		// valueOf throws IllegalArgumentException if the setting is not an exact constant name;
		// constants not listed below fall through to "eject".
		switch (CardDestination.valueOf(setSettings.get("card.destination").getValue())) {
			case Feeder:
				destination = "feeder";
				break;
			case Hold:
				destination = "hold";
				break;
			case LaminatorAny:
				destination = "lam_any";
				break;
			case LaminatorBoth:
				destination = "lam_both";				
				break;
			case LaminatorBottom:
				destination = "lam_bot";
				break;
			case LaminatorNone:
				destination = "lam_none";
				break;
			case LaminatorTop:
				destination = "lam_top";
				break;
			case Reject:
				destination = "reject";
				break;
			default:
				destination = "eject";
				break;
		}
		
		Setting printOptMode = setSettings.get("image.print_optimization");
		if(printOptMode != null) {
			// Quality maps to "high" and Speed to "fast"; any other mode, or no setting at all,
			// leaves an empty string.
			switch(PrintOptimizationMode.valueOf(printOptMode.getValue())) {
				case Quality:
					optimization = "high";
					break;
				case Speed:
					optimization = "fast";
					break;
				default:
					optimization = "";
					break;
			}						
			
		}
		else {
			optimization = "";
		}
				
		if (XmlBuilder.cardVars != null)
			XmlBuilder.cardVars = null;			
		CardSource source = CardSource.fromString(setSettings.get("card.source").getValue());
        
        Integer jobThickness = Integer.parseInt(setSettings.get("card.thickness").getValue());
        boolean deleteAfterRead = setSettings.get("delete_after").getValue().equals("yes");
        boolean ocpReprint = setSettings.get("ocp_reprint").getValue().equals("yes");
		
		// Assigning here replaces any card already stored, so the builder holds one card at a
		// time, and the controlId passed in is stored with it.
		XmlBuilder.cardVars = new CardVariables(source.getValue(), type, controlId, dataSourceType, jobThickness, deleteAfterRead, destination, ocpReprint, optimization);
	}

	public static void fill(CardSide side, int layFillColor) {
		String fillSide = side.name().toLowerCase();
		FillVariables fillVar = new FillVariables(fillSide, layFillColor);
		// Any side other than Front is filed in the back list, as in graphic, print, side,
		// setSCOnly and smartCard.
		if (side == CardSide.Front) {
			XmlBuilder.fillListFront.add(fillVar);			
		} else {
			XmlBuilder.fillListBack.add(fillVar);			
		}
	}

	/**
	 * The loop keeps overwriting the result, so it returns the type of the last smart card added
	 * for that side, or "none" when the list is empty.
	 */
	public static String getSmart(CardSide side) {
		String ret = "none";
		
		if (side == CardSide.Front) {
			if (!XmlBuilder.scListFront.isEmpty()) {
				for (SmartCardVariables scFront : XmlBuilder.scListFront) {
					ret = scFront.getType();
				}
			}
		} else { // (side == CardSide.Back)
			if (!XmlBuilder.scListBack.isEmpty()) {
				for (SmartCardVariables scBack : XmlBuilder.scListBack) {
					ret = scBack.getType();
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the size of the matching list; a side other than Front or Back yields 0.
	 */
	public static int getSmartCount(CardSide side) {
		int count = 0;

		if (side == CardSide.Front) {
			if (XmlBuilder.scListFront.isEmpty()) {
				count = 0;
			} else {
				count = XmlBuilder.scListFront.size();
			}
		} else if (side == CardSide.Back) {
			if (XmlBuilder.scListBack.isEmpty()) {
				count = 0;
			} else {
				count = XmlBuilder.scListBack.size();
			}
		}
			
		return count;
	}

	public static void graphic(CardSide side, PrintType ovType, GraphicType grType, int x, int y, int h, int w) {
		// The print type's value and the side and graphic-type names are lower-cased before being
		// stored.
		String printType = ovType.getValue().toLowerCase();
		String printSide = side.name().toLowerCase();
		String grFileType = grType.name().toLowerCase();

		GraphicVariables grInfoPanel = new GraphicVariables(printSide, printType, grFileType, x, y, h, w, "", "");	

		if (side == CardSide.Front) {
			XmlBuilder.grListFront.add(grInfoPanel);	
		} else { // (side == CardSide.Back)
			XmlBuilder.grListBack.add(grInfoPanel);				
		}
	}

	/**
	 * Each mag settings method in this group requires all three per-track keys and overwrites the
	 * static fields, so its values apply to every later magData call until resetCustomMagVars
	 * runs; the integer ones throw NumberFormatException on non-numeric text.
	 */
	public static void magCharBits(Map<String, Setting> magSettings) {
		trk1CharBits = Integer.parseInt(magSettings.get("mag.track1.bits").getValue());
		trk2CharBits = Integer.parseInt(magSettings.get("mag.track2.bits").getValue());
		trk3CharBits = Integer.parseInt(magSettings.get("mag.track3.bits").getValue());
	}

	public static void magCharParity(Map<String, Setting> magSettings) {
		trk1CharParity = magSettings.get("mag.track1.parity").getValue().toLowerCase();
		trk2CharParity = magSettings.get("mag.track2.parity").getValue().toLowerCase();
		trk3CharParity = magSettings.get("mag.track3.parity").getValue().toLowerCase();
	}

	public static void magData(CardSide side, String trk1, String trk1Encoding, int trk1Density, String trk2, String trk2Encoding, int trk2Density, String trk3, String trk3Encoding, int trk3Density, MagEncodingType encType, DataFormat trk1DataFormat, DataFormat trk2DataFormat, DataFormat trk3DataFormat, CoercivityType coercivity, boolean verify, boolean readBack) {
		String encodingType = "";
		String trk1Format = "";
		String trk2Format = "";
		String trk3Format = "";
		String coercivityAdj = "";

		encodingType = encType.name().toLowerCase();
		trk1Format = trk1DataFormat.name().toLowerCase();
		trk2Format = trk2DataFormat.name().toLowerCase();
		trk3Format = trk3DataFormat.name().toLowerCase();
		// Only Low maps to "low"; every other coercivity value is written as "high".
		switch (coercivity) {
			case Low:
				coercivityAdj = "low";
				break;
			default:
				coercivityAdj = "high";					
		}
		
		if (XmlBuilder.magVars != null) {
			XmlBuilder.magVars = null;		
		}
		
		// This replaces any previous mag data, and the setter calls that follow copy the current
		// static per-track options into the new object.
		XmlBuilder.magVars = new MagVariables(side, trk1, trk1Encoding, trk1Density, trk2, trk2Encoding, trk2Density, trk3, trk3Encoding, trk3Density, encodingType, 
			  trk1Format, trk2Format, trk3Format, coercivityAdj, verify, readBack);
		
		setMagSentinelValues(XmlBuilder.magVars);
		setMagCharBits(XmlBuilder.magVars);
		setMagCharParity(XmlBuilder.magVars);
		setMagLeadingZeros(XmlBuilder.magVars);
		setMagOffset(XmlBuilder.magVars);
		setMagLrcParity(XmlBuilder.magVars);
	}

	public static void magLeadingZeros(Map<String, Setting> magSettings) {
		trk1LeadingZeros = Integer.parseInt(magSettings.get("mag.track1.leading_zeros").getValue());
		trk2LeadingZeros = Integer.parseInt(magSettings.get("mag.track2.leading_zeros").getValue());
		trk3LeadingZeros = Integer.parseInt(magSettings.get("mag.track3.leading_zeros").getValue());
	}

	public static void magLrcCharParity(Map<String, Setting> magSettings) {
		trk1LrcParity = magSettings.get("mag.track1.lrcparity").getValue().toLowerCase();
		trk2LrcParity = magSettings.get("mag.track2.lrcparity").getValue().toLowerCase();
		trk3LrcParity = magSettings.get("mag.track3.lrcparity").getValue().toLowerCase();
	}

	public static void magOffset(Map<String, Setting> magSettings) {
		trk1Offset = Integer.parseInt(magSettings.get("mag.track1.offset").getValue());
		trk2Offset = Integer.parseInt(magSettings.get("mag.track2.offset").getValue());
		trk3Offset = Integer.parseInt(magSettings.get("mag.track3.offset").getValue());
	}

	public static void magSentinel(Map<String, Setting> magSettings) {
		// The format text is lower-cased, but the start and end sentinel values are stored exactly
		// as given.
		trk1SentinelFormat = magSettings.get("mag.track1.sentinel.format").getValue().toLowerCase();
		trk1Start = magSettings.get("mag.track1.sentinel.start").getValue();
		trk1End = magSettings.get("mag.track1.sentinel.end").getValue();
		trk2SentinelFormat = magSettings.get("mag.track2.sentinel.format").getValue().toLowerCase();
		trk2Start = magSettings.get("mag.track2.sentinel.start").getValue();
		trk2End = magSettings.get("mag.track2.sentinel.end").getValue();
		trk3SentinelFormat = magSettings.get("mag.track3.sentinel.format").getValue().toLowerCase();
		trk3Start = magSettings.get("mag.track3.sentinel.start").getValue();
		trk3End = magSettings.get("mag.track3.sentinel.end").getValue();
	}

	public static void print(CardSide side, PrintType printType, short rotation, boolean mirror, boolean monochromeOverlay, int monochromeThreshold, int rgbPlane) {
		String type = printType.getValue().toLowerCase();
		String printSide = side.name().toLowerCase();
		PrintVariables printVar = new PrintVariables(printSide, type, rotation, mirror, monochromeOverlay, monochromeThreshold, rgbPlane);
		if (side == CardSide.Front) {
			XmlBuilder.prnListFront.add(printVar);	
		} else { // (side == CardSide.Back)
			XmlBuilder.prnListBack.add(printVar);				
		}
	}

	/**
	 * Restores every static mag option to the initial value of its field declaration, so options
	 * parsed for one job do not carry into the next.
	 */
	public static void resetCustomMagVars() {
		trk1SentinelFormat = "";
		trk1Start = "";
		trk1End = "";
		trk2SentinelFormat = "";
		trk2Start = "";
		trk2End = "";
		trk3SentinelFormat = "";
		trk3Start = "";
		trk3End = "";
		trk1CharParity = "odd";
		trk2CharParity = "odd";
		trk3CharParity = "odd";
		trk1CharBits = 7;
		trk2CharBits = 5;
		trk3CharBits = 5;
		trk1LeadingZeros = 0;
		trk1Offset = 0;
		trk1LrcParity = "";
		trk2LeadingZeros = 0;
		trk2Offset = 0;
		trk2LrcParity = "";
		trk3LeadingZeros = 0;
		trk3Offset = 0;
		trk3LrcParity = "";
	}

	private static void setMagCharBits(MagVariables mv) {
		mv.setTrk1CharBits(trk1CharBits);
		mv.setTrk2CharBits(trk2CharBits);
		mv.setTrk3CharBits(trk3CharBits);
	}	

	private static void setMagCharParity(MagVariables mv) {
		mv.setTrk1CharParity(trk1CharParity);
		mv.setTrk2CharParity(trk2CharParity);
		mv.setTrk3CharParity(trk3CharParity);
	}
	
	private static void setMagLeadingZeros(MagVariables mv) {
		mv.setLeadingZeros(TrackNumber.Track1, trk1LeadingZeros);
		mv.setLeadingZeros(TrackNumber.Track2, trk2LeadingZeros);
		mv.setLeadingZeros(TrackNumber.Track3, trk3LeadingZeros);
	}

	private static void setMagLrcParity(MagVariables mv) {
		mv.setLrcParity(TrackNumber.Track1, trk1LrcParity);
		mv.setLrcParity(TrackNumber.Track2, trk2LrcParity);
		mv.setLrcParity(TrackNumber.Track3, trk3LrcParity);
	}
	
	private static void setMagOffset(MagVariables mv) {
		mv.setOffset(TrackNumber.Track1, trk1Offset);
		mv.setOffset(TrackNumber.Track2, trk2Offset);
		mv.setOffset(TrackNumber.Track3, trk3Offset);
	}

	/**
	 * An empty string means "not configured": the setter is skipped and whatever value
	 * MagVariables already holds is kept.
	 */
	private static void setMagSentinelValues(MagVariables mv) {
		if (!trk1SentinelFormat.isEmpty())
			mv.setTrk1SSFormat(trk1SentinelFormat);
		if (!trk1Start.isEmpty())
			mv.setTrk1Start(trk1Start);
		if (!trk1End.isEmpty())
			mv.setTrk1End(trk1End);
		if (!trk2SentinelFormat.isEmpty())
			mv.setTrk2SSFormat(trk2SentinelFormat);
		if (!trk2Start.isEmpty())
			mv.setTrk2Start(trk2Start);
		if (!trk2End.isEmpty())
			mv.setTrk2End(trk2End);
		if (!trk3SentinelFormat.isEmpty())
			mv.setTrk3SSFormat(trk3SentinelFormat);
		if (!trk3Start.isEmpty())
			mv.setTrk3Start(trk3Start);
		if (!trk3End.isEmpty())
			mv.setTrk3End(trk3End);
	}

	public static void setSCOnly(CardSide side, boolean scOnly) {
		if (side == CardSide.Front) {
			XmlBuilder.scOnlyFront = scOnly;
		} else {
			XmlBuilder.scOnlyBack = scOnly;			
		}		
	}

	public static void side(CardSide side, Map<String, Setting> setSettings) {
		String printSide = side.name().toLowerCase();
		// Keys are built from the lower-case side name, e.g. Front reads
		// "image.front.orientation"; all four keys must exist, and the rotation must parse as an
		// int.
		String orientation = setSettings.get("image." + printSide + ".orientation").getValue().toLowerCase();
		int rotation = Integer.parseInt(setSettings.get("image." + printSide + ".rotation").getValue());
		String sharpening = setSettings.get("image." + printSide + ".sharpening").getValue().toLowerCase();
		String monochromeOverlay = setSettings.get("image." + printSide + ".monochrome_optimization").getValue().toLowerCase();
		
		SideVariables sideVar = new SideVariables(printSide, orientation, rotation, sharpening, monochromeOverlay);
		if (side == CardSide.Front) {
			XmlBuilder.sideListFront.add(sideVar);	
		} else { // (side == CardSide.Back)
			XmlBuilder.sideListBack.add(sideVar);				
		}
	}

	/**
	 * Calls append, so a side can hold several smart-card entries; getSmartCount reports how many
	 * and getSmart the last type.
	 */
	public static void smartCard(CardSide side, String scType, boolean encrypt) {	 
		SmartCardVariables scVar = new SmartCardVariables(side, scType, encrypt);
		if (side == CardSide.Front) {
			XmlBuilder.scListFront.add(scVar);	
		} else { // (side == CardSide.Back)
			XmlBuilder.scListBack.add(scVar);				
		}
	}

	/**
	 * Unlike the overload above, this one takes its strings directly from settings. The encoding
	 * type, formats and coercivity are lower-cased, and coercivity is passed through without the
	 * low/high mapping. The per-track encoding types are passed unchanged.
	 */
	public static void magData(Map<String, Setting> setSettings, ZmotifJob.TrackData trackData, boolean readBack) {
        // valueOf requires the stored text to match a CardSide constant name exactly, or it throws
        // IllegalArgumentException.
        CardSide side = CardSide.valueOf(setSettings.get("mag.side").getValue());	
        String encType = setSettings.get("mag.encoding_type").getValue().toLowerCase();
        String trk1Format = setSettings.get("mag.track1.data_format").getValue().toLowerCase();
        String trk2Format = setSettings.get("mag.track2.data_format").getValue().toLowerCase();
        String trk3Format = setSettings.get("mag.track3.data_format").getValue().toLowerCase();
        String coercivity = setSettings.get("mag.coercivity").getValue().toLowerCase();
    	int trk1Density = Integer.parseInt(setSettings.get("mag.track1.density").getValue());
        int trk2Density = Integer.parseInt(setSettings.get("mag.track2.density").getValue());
        int trk3Density = Integer.parseInt(setSettings.get("mag.track3.density").getValue());
        // Only the exact text "yes" enables verification; any other value disables it.
        boolean verify = setSettings.get("mag.verify").getValue().equals("yes");
        String trk1Encoding = setSettings.get("mag.track1.encoding_type").getValue();
        String trk2Encoding = setSettings.get("mag.track2.encoding_type").getValue();
        String trk3Encoding = setSettings.get("mag.track3.encoding_type").getValue();

		if (XmlBuilder.magVars != null) {
			XmlBuilder.magVars = null;		
		}
		
		// Track text comes from the TrackData fields, while the other per-track values come from
		// settings, and the static options are then copied in by the setter calls that follow, in
		// the same order as the other overload.
		XmlBuilder.magVars = new MagVariables(side, trackData.track1, trk1Encoding, trk1Density, trackData.track2, trk2Encoding, trk2Density, trackData.track3, trk3Encoding, trk3Density, encType, trk1Format, trk2Format, trk3Format, coercivity, verify, readBack);

        setMagSentinelValues(XmlBuilder.magVars);		
		setMagCharBits(XmlBuilder.magVars);
		setMagCharParity(XmlBuilder.magVars);
		setMagLeadingZeros(XmlBuilder.magVars);
		setMagOffset(XmlBuilder.magVars);
		setMagLrcParity(XmlBuilder.magVars);
		
	}
}
