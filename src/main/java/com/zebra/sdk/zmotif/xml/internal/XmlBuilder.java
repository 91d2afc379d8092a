/*
 * Builds the XML strings sent to a card printer: job control documents, configuration documents
 * from flat dotted keys, device control commands and operator panel display messages, and it adds
 * one element to an existing configuration. For a job, callers fill the static front and back
 * lists plus cardVars and magVars, then call buildJobControl, which walks side by side and hands
 * card, side, print, graphic, fill, smart card and magnetic details to the add* helpers. Those
 * helpers share the static iterators, which configureIterators and redirectIteratorsToSideB aim at
 * the front or back lists. All of this state is static and shared by every caller, and cleanUp
 * empties it after each job build. The static builders rethrow any failure as SettingsException,
 * while addDelayNetworkResetElement rethrows as IOException.
 */
package com.zebra.sdk.zmotif.xml.internal;

import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.OCPLine;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.FillType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.common.card.utilities.internal.XmlUtils;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.enumerations.internal.DeviceCmd;
import com.zebra.sdk.zmotif.job.internal.CardVariables;
import com.zebra.sdk.zmotif.job.internal.FillVariables;
import com.zebra.sdk.zmotif.job.internal.GraphicVariables;
import com.zebra.sdk.zmotif.job.internal.MagVariables;
import com.zebra.sdk.zmotif.job.internal.PrintVariables;
import com.zebra.sdk.zmotif.job.internal.SideVariables;
import com.zebra.sdk.zmotif.job.internal.SmartCardVariables;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import lombok.SneakyThrows;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XmlBuilder {
  /**
   * Separators used in flat keys: a dot splits nesting levels, and a bracketed index such as the
   * one in "item[2].name" is dropped from element names.
   */
  final static String MAP_DELIMITER = ".";
  final static String ARRAY_START_INDEX_DELIMITER = "[";
  final static String ARRAY_END_INDEX_DELIMITER = "]";

  /**
   * Per-side job inputs that callers fill before buildJobControl. Front lists feed side 1 and back
   * lists feed side 2, and cleanUp empties all of them.
   */
  public static List<SideVariables> sideListFront = new ArrayList<SideVariables>();
  public static List<SideVariables> sideListBack = new ArrayList<SideVariables>();
  public static List<PrintVariables> prnListFront = new ArrayList<PrintVariables>();
  public static List<PrintVariables> prnListBack = new ArrayList<PrintVariables>();
  public static List<FillVariables> fillListFront = new ArrayList<FillVariables>();
  public static List<FillVariables> fillListBack = new ArrayList<FillVariables>();
  public static List<GraphicVariables> grListFront = new ArrayList<GraphicVariables>();
  public static List<GraphicVariables> grListBack = new ArrayList<GraphicVariables>();
  public static List<SmartCardVariables> scListFront = new ArrayList<SmartCardVariables>();
  public static List<SmartCardVariables> scListBack = new ArrayList<SmartCardVariables>();
  /**
   * While this is null, buildJobControl returns "". When magVars is set, it adds magdata to the
   * side whose number minus one equals magVars.getSide().
   */
  public static CardVariables cardVars = null;
  public static MagVariables magVars = null;
  /**
   * These flags mark a side that carries only smart card data, so addSideElements leaves out
   * orientation, rotation, sharpness and k_mode on that side. cleanUp resets both.
   */
  public static boolean scOnlyFront = false;
  public static boolean scOnlyBack = false;

  /**
   * Cursors shared by the add* helpers during one job build. The print and graphic cursors are
   * list iterators, so addGraphicsElements can step back one entry after reading ahead.
   */
  static Iterator<SideVariables> sideIterator = null;
  static ListIterator<PrintVariables> prnIterator = null;
  static ListIterator<GraphicVariables> grIterator = null;
  static Iterator<FillVariables> fillIterator = null;
  static Iterator<SmartCardVariables> scIterator = null;

  /**
   * Picks the grouping key for buildXmlFromMap. A key with three or more dot segments keeps its
   * first two, and any other key keeps its first one: "a.b.c" gives "a.b", "a.b" gives "a", and a
   * key with no dot is returned whole.
   */
  private static String parseTopLevelKeyName(String key) {
    String topLevelElementName = "";
    String[] mapDelimitedKeyNames = key.split("\\" + MAP_DELIMITER);
    if (mapDelimitedKeyNames.length > 2) {
      // Use first and second level key name
      topLevelElementName = mapDelimitedKeyNames[0] + MAP_DELIMITER + mapDelimitedKeyNames[1];

    } else {
      // Use first level key name
      topLevelElementName = mapDelimitedKeyNames[0];
    }
    return topLevelElementName;
  }

  /**
   * Removes only the first bracketed index, brackets included. For example "a[1].b[2]" becomes
   * "a.b[2]", because indexOf finds the first "[" at 1 and the first "]" at 3.
   */
  private static String removeIndexDelimitersFromElementName(String key) {
    String newKey = key;
    int indexStart = key.indexOf(ARRAY_START_INDEX_DELIMITER);
    if (indexStart != -1) {
      int indexEnd = key.indexOf(ARRAY_END_INDEX_DELIMITER);
      newKey = new StringBuilder(key).replace(indexStart, indexEnd + 1, "").toString();
    }
    return newKey;
  }

  /**
   * Builds the chain of elements for the group's key segments and stores each one in
   * parentElements at its depth, then returns the deepest index, which is the segment count minus
   * one. Only the first level reuses an existing root child of the same name; deeper levels are
   * always new elements.
   */
  private static int addParentElements(Element root, String[] keyNames, Element[] parentElements) {
    int levels;
    for (levels=0; levels<keyNames.length; levels++) {
      String keyName = removeIndexDelimitersFromElementName(keyNames[levels]);
      if (levels == 0) {
        // Add first level children
        Element elem = root.element(keyName);
        if (elem == null) {
          parentElements[levels] = root.addElement(keyName);
        } else {
          parentElements[levels] = elem;
        }
      } else {
        // Add child to parent element
        parentElements[levels] = parentElements[levels-1].addElement(keyName);
      }
    }
    return --levels;
  }

  /**
   * Walks every segment of name except the last, starting at depth index. For each segment it
   * takes the first element of that name found under any non-null stored element and keeps it at
   * the current depth; if none is found it adds a child one level deeper. It returns the depth
   * that should receive the value. For example, "x.y" at index 1 with no existing x adds x at
   * depth 2 and returns 2.
   */
  private static int addChildElement(String name, int lastLevel, Element[] parentElements, int index) {
    int levelIndex = index;
    String[] childKeyNames = name.split("\\" + MAP_DELIMITER);

      if (childKeyNames.length > 1) {
          // Use child element name
          for (int i=0; i<childKeyNames.length-1; i++) {
              Element elem = null;
              for (Element parent : parentElements ) {
                  if (parent != null) {
                      elem = parent.element(childKeyNames[i]);
                      if (elem != null)
                          break;
                  }
              }
              if (elem == null) {
                  levelIndex++;
                  parentElements[levelIndex] = parentElements[levelIndex - 1].addElement(childKeyNames[i]);
              } else {
                  parentElements[levelIndex] = elem;
              }
          }
      }
    return levelIndex;
  }

  /**
   * After index removal, a name with no dot puts the value as text on element itself. Otherwise a
   * child named after the last segment is added and holds the value, so "net.ip" adds an ip child.
   */
  private static void addChildElementNameAndValue(String name, String value, Element element) {

    String newName = removeIndexDelimitersFromElementName(name);
    int lastDot = newName.lastIndexOf(".");

    if (lastDot == -1) {
      //  Key has only one level, so add text to current element (name/value pair)
      element.addText(value);
    } else{
      // Get child element name
      String finalName = newName.substring(lastDot+1, newName.length());
      // Add Element name/value pair
      Element elem = element.addElement(finalName);
      elem.addText(value);
    }
  }

  /**
   * Places the flat map under a configuration root; buildXmlFromMap explains how dotted keys nest.
   */
  public static String buildConfigurationXml(Map<String, String> map) {
    return buildXmlFromMap("configuration", map, true);
  }

  /**
   * Points each iterator at its front list, or at the back list when the front is empty. With both
   * empty, the iterator keeps its previous value, except the graphic iterator, which is set over
   * the empty back list.
   */
  public static void configureIterators() {
    if (!sideListFront.isEmpty())
      sideIterator = sideListFront.iterator();
    else if (!sideListBack.isEmpty())
      sideIterator = sideListBack.iterator();

    if (!prnListFront.isEmpty())
      prnIterator = prnListFront.listIterator();
    else if (!prnListBack.isEmpty())
      prnIterator = prnListBack.listIterator();

    if (!fillListFront.isEmpty())
      fillIterator = fillListFront.iterator();
    else if (!fillListBack.isEmpty())
      fillIterator = fillListBack.iterator();

    if (!grListFront.isEmpty())
      grIterator = grListFront.listIterator();
    else
      grIterator = grListBack.listIterator();

    if (!scListFront.isEmpty())
      scIterator = scListFront.iterator();
    else if (!scListBack.isEmpty())
      scIterator = scListBack.iterator();
  }

  /**
   * Checks only printType[0], ignoring case, against eleven single-panel type names. Any other
   * value, color included, gives false.
   */
  public static boolean isMonoPanel(String[] printType) {
    boolean mono=false;
    if (printType[0].equalsIgnoreCase("overlay") ||
      printType[0].equalsIgnoreCase("inhibit") ||
      printType[0].equalsIgnoreCase("monok") ||
      printType[0].equalsIgnoreCase("monouv") ||
      printType[0].equalsIgnoreCase("grayuv") ||
      printType[0].equalsIgnoreCase("monok_nopanels") ||
      printType[0].equalsIgnoreCase("helper") ||
        printType[0].equalsIgnoreCase("grayDye") ||
        printType[0].equalsIgnoreCase("monox") ||
        printType[0].equalsIgnoreCase("grayg") ||
      printType[0].equalsIgnoreCase("monog")
    ) {
      mono = true;
    }
    return mono;
  }

  /**
   * Turns a FillType code into the attribute name. Plain fill, and any type with no case here,
   * keeps "fill". addFill passes the masked fill colour in for overlay prints, so for those prints
   * the colour value serves as the fill type code.
   */
  private static String getFillAttributeName(int fillType) {
    FillType type = FillType.fromInteger(fillType);
    String value = "fill";
    switch (type) {
      case FillRounded:
        value = "fill_r";
        break;
      case FillMag:
        value = "fill_mag";
        break;
      case FillRoundedMag:
        value = "fill_mag_r";
        break;
      case FillSmartCard:
        value = "fill_sc";
        break;
      case FillRoundedSmartCard:
        value = "fill_sc_r";
        break;
    }
    return value;
  }

  /**
   * Moves the job to side 2 and returns the first back side entry. When sideListBack is empty it
   * returns null and changes nothing. Back iterators replace the front ones only for lists that
   * have back entries, and all five front lists are cleared, so later front checks see them as
   * empty.
   */
  public static SideVariables redirectIteratorsToSideB(SideVariables sideVars) {
    SideVariables newSideVars = null;
    if (!sideListBack.isEmpty()) {
      sideIterator = sideListBack.iterator();
      newSideVars = sideIterator.next();

      sideListFront.clear();

      if (!fillListBack.isEmpty())
        fillIterator = fillListBack.iterator();
      fillListFront.clear();

      if (!prnListBack.isEmpty())
        prnIterator = prnListBack.listIterator();
      prnListFront.clear();

      if (!grListBack.isEmpty())
        grIterator = grListBack.listIterator();
      grListFront.clear();

      if (!scListBack.isEmpty())
        scIterator = scListBack.iterator();

      scListFront.clear();
      return newSideVars;
    }
    return newSideVars;
  }

  /**
   * Adds the one card element and returns it through cardElem[0]; cardVars must be set before this
   * runs.
   */
  private static void addCardElements(Element parent, Element[] cardElem) {
    int source = cardVars.getFeederSource();
    String type = cardVars.getCardType();
    int copies = cardVars.getCopies();
    String read = cardVars.getDataSource().toLowerCase();
    int thickness = cardVars.getCardThickness();
    String destination = cardVars.getDestination();
    boolean eject = cardVars.getDeleteAfter();
    boolean reprint = cardVars.getOCPReprint();
    String attribute = "";
    String quality = cardVars.getPrintQuality();

    cardElem[0] = parent.addElement("card");
    cardElem[0].addAttribute("source",	Integer.toString(source));
    cardElem[0].addAttribute("type", type);
    cardElem[0].addAttribute("copies", Integer.toString(copies));
    cardElem[0].addAttribute("read", read);
    cardElem[0].addAttribute("thickness", Integer.toString(thickness));
    cardElem[0].addAttribute("destination", destination);

    // The delete attribute is yes when delete-after is set. Otherwise it is no, or
    // no_reprint_suppress when OCP reprint is off.
    if (eject)
      attribute = "yes";
    else {
      if (!reprint)
        attribute = "no_reprint_suppress";
      else
        attribute = "no";
    }

    cardElem[0].addAttribute("delete", attribute);

    if ( quality != null && !quality.isEmpty()) {
      cardElem[0].addAttribute("quality", quality);
    }
  }

  /**
   * Runs once per pass of buildJobControl's side loop and returns false to end that loop. Each
   * call re-aims the iterators through configureIterators and reads the first side entry, so pass
   * 1 uses the front entry when one exists.
   */
  private static boolean addSideElements(Element[] sideElem, Element[] parentElem, int[] sideNum) {
    if (sideListFront.isEmpty() && sideListBack.isEmpty()) {
      return false;
    }
    configureIterators();
    SideVariables variables = sideIterator.next();
    String side = variables.getSide();

    // Back side has already been processed
    if (sideNum[0] > 1 && side.equalsIgnoreCase("back")) {
      return false;
    }

    // A back entry on pass 1 (a back-only job), or a front entry seen on pass 2, switches to side
    // 2. If there are no back entries the redirect yields null, and a front-only job ends after
    // side 1.
    if (sideNum[0] > 1 || side.equalsIgnoreCase("back")) {
      sideNum[0] = 2;	// when on Back side
      variables = redirectIteratorsToSideB(variables);
      if (variables == null)
        return false;
    }

    sideElem[0] = parentElem[0].addElement("side");
    sideElem[0].addAttribute("name", variables.getSide().toLowerCase());

    boolean hasSmartCard = !scListFront.isEmpty() || !scListBack.isEmpty();
    //check if we have SC Only on Front or Back
    boolean scOnlySide = hasSmartCard && ((scOnlyFront && sideNum[0] == 1) || (scOnlyBack && sideNum[0] == 2));

    // magVars.getSide() is compared with sideNum minus one, so 0 matches side 1 and 1 matches side
    // 2.
    boolean magOnly = (magVars != null && magVars.getIsMagOnly()
      && magVars.getSide()==sideNum[0]-1);

    //if we have only Mag or SmartCard Only don't need to add Orientation, Rotation, Sharpness or kmode
    if (!magOnly && !scOnlySide) {
      addOrientation(sideElem, variables);
      addRotation(sideElem, variables);
      addSharpness(sideElem, variables);
      addKMode(sideElem, variables);
    }
    return true;
  }

  /**
   * The orientation is lowercased before it is added, and an empty value adds nothing.
   */
  public static void addOrientation(Element[] sideElem, SideVariables variables) {
    String orientation = variables.getOrientation().toLowerCase();

    if (orientation != null && !orientation.isEmpty()) {
      sideElem[0].addAttribute("orientation", orientation);
    }
  }

  public static void addKMode(Element[] sideElem, SideVariables variables) {
    String kmode = variables.getKMode();

    if (kmode != null && !kmode.isEmpty()) {
      sideElem[0].addAttribute("k_mode", kmode);
    }
  }

  /**
   * Integer.toString never returns null or "", so rotation is always written; a rotation of 0
   * becomes "0".
   */
  public static void addRotation(Element[] sideElem, SideVariables variables) {
    String rotation = Integer.toString(variables.getRotation());

    if (rotation != null && !rotation.isEmpty()) {
      sideElem[0].addAttribute("rotation", rotation);
    }
  }

  public static void addSharpness(Element[] sideElem, SideVariables variables) {
    String sharpness = variables.getSharpness();

    if (sharpness != null && !sharpness.isEmpty()) {
      sideElem[0].addAttribute("sharpness", sharpness);
    }
  }

  /**
   * Reads the next print entry for the current side and adds a print element with its type and
   * optional attributes, handing the lowercased type back in printType[0]. A false return stops
   * buildJobControl's print loop. When print entries run out but graphics remain, it consumes one
   * graphic and returns true only if that graphic belongs to this side.
   */
  private static boolean addPrintElements(Element[] sideElem, Element[] print, int[] sideNum, String[] printType) {
    PrintVariables variables=null;

    if (sideNum[0] == 1) {	// handle front side
      if (prnIterator.hasNext())
        variables = prnIterator.next();
      else if (grIterator.hasNext()) {
        if (!grIterator.next().getSide().toLowerCase().equalsIgnoreCase( "front")) {
          return false;
        } else {
          return true;
        }
      } else
        return false;
      if (!variables.getSide().equalsIgnoreCase("front")) {
        return false;
      }
    } else {	// handle back side
      // On side 2, variables stays null here and the entry is read just below, so the back path
      // does not check the entry's side before the match test.
      if (prnIterator.hasNext())
        variables = null;
      else if (grIterator.hasNext()) {
        if (!grIterator.next().getSide().toLowerCase().equalsIgnoreCase("back")) {
          return false;
        } else {
          return true;
        }
      } else
        return false;
    }
    if (variables == null) {
      variables = prnIterator.next();
    }
    String side  = variables.getSide().toLowerCase();
    // An entry for the other side adds nothing, yet the method still returns true, so the caller
    // keeps looping.
    if ((side.equalsIgnoreCase("front") && sideNum[0] == 1) || (side.equalsIgnoreCase("back") && sideNum[0] == 2)) {
      print[0] = sideElem[0].addElement("print");
      printType[0] = variables.getPrintType().toLowerCase();
      print[0].addAttribute("type", printType[0]);
      boolean mono = isMonoPanel(printType);
      addPreheat(print, printType, variables);
      addFill(print, sideNum, side, mono, variables.getPrintType());
      addPlacement(print, variables);
      addOverprint(print, printType, variables);
      addObscure(print, printType, variables);
    }
    return true;
  }

  /**
   * Only color uses the colour preheat, and only monok and monox use the mono preheat. Other
   * types, and a stored 0x7FFF, add no attribute.
   */
  public static void addPreheat(Element[] print, String[] printType, PrintVariables variables) {
    int preheat = 0x7FFF;	// "not set" value
    if (printType[0].equalsIgnoreCase("color")) {
      preheat = variables.getPreheatColor();
    } else if (printType[0].equalsIgnoreCase("monok") || printType[0].equalsIgnoreCase("monox")) {
      preheat = variables.getPreheatMono();
    } else {
      preheat = 0x7FFF;
    }
    if (preheat != 0x7FFF) {
      print[0].addAttribute("preheat", Integer.toString(preheat));
    }
  }

  /**
   * Consumes one fill entry when the current side's fill list is not empty. It returns that
   * entry's lowercased side, or the side argument unchanged when no entry is read. The colour is
   * masked to 24 bits unless it is -1. A mono print with a positive colour gets fill "1". A
   * non-mono print with a colour of zero or more gets six hex digits, so 255 gives "0x0000ff".
   * Mono with 0 or -1, and non-mono with -1, add nothing.
   */
  public static String addFill(Element[] print, int[] sideNum, String side, boolean mono, String printType) {
    int color;
    String hexColor = "";

    if ((sideNum[0] == 1 && !fillListFront.isEmpty()) || (sideNum[0] == 2 && !fillListBack.isEmpty())) {
      FillVariables variables = fillIterator.next();
      side = variables.getSide().toLowerCase();
      // A front entry counts only on side 1, while a back entry, or any entry read on side 2, is
      // accepted.
      if ((side.equalsIgnoreCase("front") && sideNum[0] == 1) || side.equalsIgnoreCase("back") || sideNum[0] == 2) {
        color = variables.getColor();
        if (color != -1)
          color &= 0xFFFFFF;
        if (mono && color > 0)
          hexColor = Integer.toString(color);
        else if (!mono && color >= 0)
          hexColor = new String(String.format("0x%06x", color));
        if (!hexColor.isEmpty())
        {
          String name = "fill";
          if (printType.equalsIgnoreCase("overlay")) {
            name = getFillAttributeName(color);
          }
          String value = mono && color > 0 ? "1" : hexColor;
          print[0].addAttribute(name, value);
        }
      }
    }
    return side;
  }

  /**
   * Zero means unset. Other values go through a short cast, so 65535 would be written as -1.
   */
  public static void addPlacement(Element[] print, PrintVariables variables) {
    int placement = variables.getRibbonPlacement();

    if (placement != 0)
      print[0].addAttribute("placement", Short.toString((short)placement));
  }

  /**
   * Only monouv and grayuv prints with overprint enabled get overprint set to yes.
   */
  public static void addOverprint(Element[] print, String[] printType, PrintVariables variables) {
    if ((printType[0].equalsIgnoreCase("monouv") ||
      printType[0].equalsIgnoreCase("grayuv"))) {
      if (variables.getRibbonOverprint()) {
        print[0].addAttribute ("overprint", "yes");
      }
    }
  }

  /**
   * Only monok, graydye, monog and grayg prints with K overwrite set get obscure set to yes.
   */
  public static void addObscure(Element[] print, String[] printType, PrintVariables variables) {
    if ((printType[0].equalsIgnoreCase("monok") ||
      printType[0].equalsIgnoreCase("graydye") ||
      printType[0].equalsIgnoreCase("monog") ||
      printType[0].equalsIgnoreCase("grayg"))) {
      if (variables.getKOverwrite()) {
        print[0].addAttribute ("obscure", "yes");
      }
    }
  }

  /**
   * Adds consecutive graphic elements under print[0] for as long as each entry's side and print
   * type match the current side and printType[0]. It returns false when no entry remains, or when
   * the first entry read belongs to the other side; that entry is consumed and the print loop
   * ends. After each added graphic it reads one entry ahead to check for another match.
   */
  private static boolean addGraphicsElements(Element[] print, int[] sideNum, String[] printType) {
    boolean side2Graphs = false;			// Set once a following graphic has been read ahead.

    if ( sideNum[0] == 1 && !grIterator.hasNext() || sideNum[0] > 1 && !grIterator.hasNext()) {
      return false;
    }

    GraphicVariables variables = grIterator.next();
    String side = variables.getSide().toLowerCase();

    if ((side.equalsIgnoreCase("front") && sideNum[0] == 1) || (side.equalsIgnoreCase("back") && sideNum[0] == 2)) {
      String printTypeSp = variables.getPrintType().toLowerCase();

      do {
        // A print type different from printType[0] ends the group. The read-ahead entry is then
        // handed back by the previous() call below, so the next print pass can read it.
        if ((side.equalsIgnoreCase("front") && sideNum[0] == 1 && printTypeSp.equalsIgnoreCase(printType[0])) ||
          (side.equalsIgnoreCase( "back" ) && sideNum[0] == 2 && printTypeSp.equalsIgnoreCase(printType[0]))) {
          String graphicType = variables.getGraphicType().toLowerCase();
          // A graphic type of na ends the group without adding an element.
          if( graphicType.equalsIgnoreCase("na"))
            break;
          Element graphic = print[0].addElement("graphic");
          graphic.addAttribute("type", graphicType);
          String memorySource = variables.getMemorySource().toLowerCase();
          // An empty memory source is written as job.
          if( memorySource.isEmpty()) {
            memorySource = "job";
          }
          graphic.addAttribute("source", memorySource);
          graphic.addAttribute("opacity", Integer.toString(variables.getOpacity()));
          // x and y are written together, and only when at least one offset is positive.
          if (variables.getXOffset() > 0 || variables.getYOffset() > 0) {
            graphic.addAttribute("x", Integer.toString(variables.getXOffset()));
            graphic.addAttribute("y", Integer.toString(variables.getYOffset()));
          }
          // The text is the lowercased file name, or the reference number when no file name is
          // given.
          graphic.addText(variables.getFilename().isEmpty() ?
            Integer.toString(variables.getRefNumber()) :
            variables.getFilename().toLowerCase() );

          if ((sideNum[0] == 1 && !grIterator.hasNext()) ||
            (sideNum[0] == 2  && !grIterator.hasNext()))
            break;

          variables = grIterator.next();
          side = variables.getSide().toLowerCase();
          printTypeSp = variables.getPrintType().toLowerCase();
          side2Graphs = true;
        } else
          break;
      } while (true);
      // Once any entry has been read ahead, previous() moves the cursor back by one before
      // returning.
      if ( side2Graphs ) // step back to the graphic that was read ahead
        grIterator.previous();
      return true;
    }
    return false;
  }

  /**
   * Adds one smart element per smart card entry of the current side and walks scIterator until it
   * meets an entry for the other side or runs out. Type none adds nothing. Contact cards get
   * program_contact; any other type is written as the contactless attribute together with
   * program_contactless.
   */
  private static void addSmartCardElements(Element[] parent, int[] cntSide) {
    while ( (cntSide[0] == 1 && !scListFront.isEmpty()) || (cntSide[0] > 1 && !scListBack.isEmpty()) ) {
      SmartCardVariables variables = scIterator.next();
      CardSide side = variables.getSide();
      if ( (side == CardSide.Front && cntSide[0] == 1) || (side == CardSide.Back && cntSide[0] == 2)) {
        // A second test compares the CardSide value with the side number minus one, and both tests
        // must pass before an element is added.
        if ((cntSide[0]-1) == variables.getSide().getValue()) {
          String scType = variables.getType().toLowerCase();
          if (!scType.equalsIgnoreCase("none")) {
            Element scElem = parent[0].addElement("smart");
            if( scType.equalsIgnoreCase("contact")) {
              String prog = variables.getProgram() ? "yes" : "no";
              scElem.addAttribute("program_contact", prog);
            } else {
              // Contactless Type
              scElem.addAttribute("contactless", scType);
              String prog = variables.getProgram() ? "yes" : "no";
              scElem.addAttribute("program_contactless", prog);
            }
          }
        }
      } else
        break;
      if (!scIterator.hasNext())
        break;
    }
  }

  @SneakyThrows
  public static String buildXmlFromMap(final String rootName, final Map<String, String> map, final boolean autoProperties) {
    // A LinkedHashMap copy keeps the caller's entry order for filterMap.
    Map<String, String> nameValuePairs = new LinkedHashMap<String, String>(map);
    List<String> flatKeys = null;
    String validXml = "";

    try {
      // Create a Document Object
      Document document = DocumentHelper.createDocument();

      // Add first level parent element <rootName> (from rootName tag)
      Element parentElem = document.addElement (rootName);

      // Prepare key set
      flatKeys = new ArrayList<String>(map.keySet());

      Map<String, String> filteredMap = new LinkedHashMap<String,String>();

      // The loop ends only when removeFromList has emptied flatKeys, so each pass must remove at
      // least the group's first key.
      while (flatKeys.size() > 0) {
        String parentElementName = "";

        // Get key name for top level map from sorted list
        String keyName = parseTopLevelKeyName(flatKeys.get(0));

        // Filtered map - staple unique topKeyName keys together
        filteredMap = Utilities.filterMap(keyName, nameValuePairs, Boolean.TRUE);
        if (filteredMap.size() > 0) {
          //Add Parent Elements
          String[] parentElementNames = keyName.split(String.format("\\%s", MAP_DELIMITER));
          // Holds one element per nesting depth, with room for ten levels.
          Element[] parent = new Element[10];
          int lastLevel = addParentElements(parentElem, parentElementNames, parent);
          int currentLevel = lastLevel;
          String currentElementName = "";

          //#### Loop on filtered map keys and add elements to parentElements ####
          for (Map.Entry<String, String> currentKey : filteredMap.entrySet()) {

            // Strip the top level key name from the key
            String thisKeyName = currentKey.getKey();
            int start = 0;

            if (!thisKeyName.equals(keyName)) {
              // Strips the group prefix and its dot: "net.wifi.ssid" in group "net.wifi" starts at
              // 0 + 8 + 1 and leaves "ssid". A key equal to the group stays whole.
              start = thisKeyName.indexOf(keyName) + (keyName.length() + 1);
            }
            String nextKeyName = thisKeyName.substring(start, thisKeyName.length());

            // Set currentElementName
            // If next element is an array, use array name as parent element to group
            // array elements
            String[] nextKeyNames = nextKeyName.split("\\" + MAP_DELIMITER);

            // When three or more segments remain, the second one names the sub-group; otherwise
            // the first one does.
            if (nextKeyNames.length < 3) {
              currentElementName = nextKeyNames[0];
            } else {
              currentElementName = nextKeyNames[1];
            }

            // Map token changed
            if (!currentElementName.equalsIgnoreCase(parentElementName)) {

              // Go back to the top level of this key group
              if (nextKeyNames.length < 3) {
                currentLevel = lastLevel;
              }
              parentElementName = currentElementName;
            }

            // Add child element to parent element
            currentLevel = addChildElement(nextKeyName, lastLevel, parent, currentLevel);

            // Add current Element name and value
            addChildElementNameAndValue(currentKey.getKey(), currentKey.getValue(), parent[currentLevel]);
          }
        } // end if
        //Remove map tokens from list after creating element
        Utilities.removeFromList(keyName, flatKeys);
      }// end while

      // Format the xml
      if (parentElem.hasContent()) {
        XmlUtils xmlUtils = new XmlUtils();
        validXml = xmlUtils.format(document.asXML());
      }

    } catch (Exception e)  {
      throw new SettingsException(e.getLocalizedMessage(), e);

    }
    return validXml;
  }

  /**
   * Wraps one command element in a device_control root. iter adds an iterations attribute only to
   * the radio command, and only when it is positive. Commands with no case leave the root empty,
   * so "" is returned.
   */
  @SneakyThrows
  public static String buildDeviceCntrlCmd(DeviceCmd cmdId, String param, int iter) {
    String xml = "";

    try {
      // create document
      Document document = DocumentHelper.createDocument();
      Element parent = document.addElement("device_control");

      // add control element
      Element cntrlElem = null;

      switch (cmdId) {
        case WirelessRadio:
          cntrlElem= parent.addElement("radio");
          if( iter > 0 )
            cntrlElem.addAttribute("iterations", Integer.toString(iter));
          cntrlElem.addText(param);
          break;

        // The three calibration commands share one laminator element: param becomes the spool
        // attribute and the text is fixed.
        case LamCalTopBottom:
        case LamCalTop:
        case LamCalBottom:
          cntrlElem = parent.addElement("laminator");
          cntrlElem.addAttribute("spool", param);
          cntrlElem.addText("scal");
          break;

        case LamCleaningPrep:
        case LamClean:
        case LamCleaningEnd:
          cntrlElem = parent.addElement("clean");
          cntrlElem.addText(param);
          break;

        case LamSaveParams:
        case LamRestoreDefaults:
          cntrlElem = parent.addElement("laminator");
          cntrlElem.addText(param);
          break;

        case LamReadEEPROM:
          cntrlElem = parent.addElement("laminator");
          cntrlElem.addText("read");
          break;

        case ClearRejectBin:
          cntrlElem = parent.addElement("reject_bin");
          cntrlElem.addText("clear");
          break;

        case TestPrint:
          cntrlElem = parent.addElement("test_print");
          cntrlElem.addText(param);
          break;

        default:
          break;
      }

      // Create formatted xml
      if (parent.hasContent()) {
        XmlUtils xmlUtils = new XmlUtils();
        xml = xmlUtils.format(document.asXML());
      }

    }catch (Exception e) {
      throw new SettingsException(e.getLocalizedMessage(), e);

    }
    return xml;
  }

  /**
   * Builds a display_message root holding one ocp element. Its lock and refresh flags come from
   * info.lock and autoProperties, and it gets one text element per entry of info.line, in that
   * map's order, with the map key as the line number. The ocp element is always present, so
   * formatting always runs, here with ISO-8859-1 encoding.
   */
  @SneakyThrows
  public static String buildOCPDisplay(OCPDisplayInfo info, boolean autoProperties) {
    String xml = "";

    try {
      // create document
      Document document = DocumentHelper.createDocument();
      Element parent = document.addElement("display_message");

      // add OCP element
      Element ocpElem = parent.addElement("ocp");
      if(info.lock)
        ocpElem.addAttribute("lock", "yes");
      else
        ocpElem.addAttribute("lock", "no");

      if(autoProperties)
        ocpElem.addAttribute("refresh", "yes");
      else
        ocpElem.addAttribute("refresh", "no");

      // add text elements
      for(Map.Entry<Integer, OCPLine> currentKey : info.line.entrySet()){
        Element textElem = ocpElem.addElement("text");
        textElem.addAttribute("line", Integer.toString(currentKey.getKey()));
        textElem.addAttribute("reverse", currentKey.getValue().reverse ? "yes" : "no");
        textElem.addAttribute("underline", currentKey.getValue().underline ? "yes" : "no");
        textElem.addAttribute("double", currentKey.getValue().doubleSize ? "yes" : "no");
        textElem.addAttribute("toggle", currentKey.getValue().toggle ? "yes" : "no");
        textElem.addText(currentKey.getValue().message );
      }	// end for

      // Create formatted xml
      if (parent.hasContent()) {
        XmlUtils xmlUtils = new XmlUtils();
        xml = xmlUtils.format(document.asXML(), "ISO-8859-1", true);
      }

    }catch (Exception e){
      throw new SettingsException(e.getLocalizedMessage(), e);
    }

    return xml;
  }

  /**
   * Resets every static job input to empty, including the custom magnetic values held by
   * XmlJobControl. buildJobControl runs this in its finally block, so lists filled for one job do
   * not carry into the next.
   */
  public static void cleanUp() {
    if (!sideListFront.isEmpty()) {
      sideListFront.clear();
    }
    if (!sideListBack.isEmpty()) {
      sideListBack.clear();
    }
    if (!prnListFront.isEmpty()) {
      prnListFront.clear();
    }
    if (!prnListBack.isEmpty()) {
      prnListBack.clear();
    }
    if (!fillListFront.isEmpty()) {
      fillListFront.clear();
    }
    if (!fillListBack.isEmpty()) {
      fillListBack.clear();
    }
    if (!grListFront.isEmpty()) {
      grListFront.clear();
    }
    if (!grListBack.isEmpty()) {
      grListBack.clear();
    }
    if (!scListFront.isEmpty()) {
      scListFront.clear();
    }
    if (!scListBack.isEmpty()) {
      scListBack.clear();
    }
    if (cardVars != null) {
      cardVars = null;
    }
    if (magVars != null) {
      magVars = null;
    }
    XmlJobControl.resetCustomMagVars();
    scOnlyFront = scOnlyBack = false;
  }

  /**
   * Same as buildJobControl(null), so the job gets a random UUID as its number.
   */
  public static String buildJobControl() {
    return buildJobControl(null);
  }

  /**
   * Returns "" when cardVars is null. Each side gets its prints, each followed by its graphics,
   * then smart card data, then magnetic data. cleanUp clears state after success, in the null
   * case and when an exception is thrown.
   */
  @SneakyThrows
  public static String buildJobControl(String jobNumber) {
    String xmlStr = ""; // xml string to be returned
    Element[] side = new Element[1];
    Element[] card = new Element[1];
    int[] sideNum = new int[1];

    try {
      if ( cardVars != null) {
        // create job document
        Document document = DocumentHelper.createDocument();

        Element jobCtrl = document.addElement("zmj_job");
        if (jobNumber == null || jobNumber.isEmpty())
          jobNumber = UUID.randomUUID().toString();//autogenerate guid
        jobCtrl.addAttribute("number", jobNumber);

        // add front and back sides when needed
        sideNum[0] = 1;	// first side
        addCardElements(jobCtrl, card);

        // sideNum counts passes and is raised at the end of each one. In a two-sided job it
        // reaches 3, and on that pass addSideElements returns false.
        while (addSideElements(side, card, sideNum)) { // adds sides
          // add prints
          if ((sideNum[0] == 1 && !prnListFront.isEmpty()) || (sideNum[0] == 2 && !prnListBack.isEmpty())) {
            Element[] print = new Element[1];
            // Each pass adds one print element, followed by its graphics when the side has graphic
            // entries. A false from either step ends this side's prints.
            do {
              String[] printType = new String[1];
              if (!addPrintElements(side, print, sideNum, printType))
                break;
              // add graphics
              if( (sideNum[0]==1 && !grListFront.isEmpty())	|| (sideNum[0]==2 && !grListBack.isEmpty())){
                if(!addGraphicsElements( print, sideNum, printType))
                  break;
              }
            } while (true);
          }

          // add smart card elements (when needed).
          if ((sideNum[0] == 1 && !scListFront.isEmpty()) ||
            (sideNum[0] == 2 && !scListBack.isEmpty())) {
            addSmartCardElements(side, sideNum);
          }

          // add magnetic stripe elements (when needed).
          if (magVars != null && (sideNum[0] - 1 == magVars.getSide())) {
            addMagElements(side);
          }

          sideNum[0]++;	// next side
        }// end while

        // Create configuration xml file
        if (document.hasContent()) {
          XmlUtils xmlUtils = new XmlUtils();
          xmlStr = xmlUtils.format(document.asXML());
        }
      }
    }catch (Exception e){
      throw new SettingsException(e.getLocalizedMessage(), e);
    } finally {
      cleanUp();
    }

    return xmlStr;	// built XML job control file (string)
  }

  /**
   * Adds magdata under side[0] with one track element for each of the three tracks whose data is
   * not empty. For jis format a track holds only its number and data. Other formats also write
   * data_encoding, density, bits and parity, plus the optional leading_zeros, offset, lrcparity
   * and sentinel attributes, and custom format may add a per-track type.
   */
  private static void addMagElements(Element[] side) {
    Element[] mag = new Element[1];
    int density;
    int offset;
    int charBits;
    int leadingZeros;
    String parity;
    String lrcParity;
    String sentinelFormat;
    String sentinelStart;
    String sentinelEnd;
    String dataFormat;
    String coercivity;
    String verify;
    String format;
    String track="";
    String customEncodingType="";

    mag[0] = side[0].addElement("magdata");
    format = magVars.getEncodingType().toLowerCase();
    mag[0].addAttribute("format", format);
    coercivity = magVars.getCoercivity().toLowerCase();
    mag[0].addAttribute("coercivity", coercivity);
    verify = magVars.getVerification() ? "yes" : "no";
    mag[0].addAttribute("verify", verify);

    for (int j=0; j < 3; j++) { // 3 tracks
      sentinelFormat = "";
      sentinelStart = "";
      sentinelEnd = "";
      switch (j) {
        case 0:
          track = magVars.getTrack1();
          break;
        case 1:
          track = magVars.getTrack2();
          break;
        case 2:
          track = magVars.getTrack3();
          break;
        default:
          track = "";
          break;
      }

      if (track.isEmpty()) {
        continue;
      }

      Element jisEl = mag[0].addElement("track");
      jisEl.addAttribute("number", Integer.toString(j+1));	// 1, 2 or 3.
      if (!format.equalsIgnoreCase("jis")) {
        if (format.equalsIgnoreCase("custom")) {
          // Optional per-track override of the encoding type
          switch (j) {
            case 0:
              customEncodingType = magVars.getTrack1EncodingType();
              break;
            case 1:
              customEncodingType = magVars.getTrack2EncodingType();
              break;
            case 2:
              customEncodingType = magVars.getTrack3EncodingType();
              break;
          }

          customEncodingType = customEncodingType.toLowerCase();	// Adjust case

          if (!customEncodingType.isEmpty())
            jisEl.addAttribute("type", customEncodingType);
        }

        switch (j) {
          case 0:
            dataFormat = magVars.getTrk1DataFormat();
            break;
          case 1:
            dataFormat = magVars.getTrk2DataFormat();
            break;
          case 2:
            dataFormat = magVars.getTrk3DataFormat();
            break;
          default:
            dataFormat = "";
            break;
        }
        dataFormat = dataFormat.toLowerCase();	// Adjust case
        jisEl.addAttribute("data_encoding", dataFormat);

        // per-track density, bits, parity, optional attributes and sentinels
        switch (j) {
          case 0:
            density = magVars.getTrk1Density();
            jisEl.addAttribute("density", Integer.toString(density));
            charBits = magVars.getTrk1CharBits();
            jisEl.addAttribute("bits", Integer.toString(charBits));
            parity = magVars.getTrk1CharParity();
            jisEl.addAttribute("parity", parity);

            leadingZeros = magVars.getLeadingZeros(TrackNumber.Track1);
            // leading_zeros and offset are written only when greater than zero; the same rule
            // holds for all three tracks.
            if (leadingZeros > 0)
              jisEl.addAttribute("leading_zeros", Integer.toString(leadingZeros));
            offset = magVars.getOffset(TrackNumber.Track1);
            if (offset > 0)
              jisEl.addAttribute("offset", Integer.toString(offset));
            lrcParity = magVars.getLrcParity(TrackNumber.Track1);
            if(!StringUtils.isNullOrEmpty(lrcParity))
              jisEl.addAttribute("lrcparity", lrcParity);

            sentinelFormat = magVars.getTrk1SSFormat();
            sentinelStart = magVars.getTrk1Start();
            sentinelEnd = magVars.getTrk1End();
            break;
          case 1:
            density = magVars.getTrk2Density();
            jisEl.addAttribute("density", Integer.toString(density));
            charBits = magVars.getTrk2CharBits();
            jisEl.addAttribute("bits", Integer.toString(charBits));
            parity = magVars.getTrk2CharParity();
            jisEl.addAttribute("parity", parity);

            leadingZeros = magVars.getLeadingZeros(TrackNumber.Track2);
            if (leadingZeros > 0)
              jisEl.addAttribute("leading_zeros", Integer.toString(leadingZeros));
            offset = magVars.getOffset(TrackNumber.Track2);
            if (offset > 0)
              jisEl.addAttribute("offset", Integer.toString(offset));
            lrcParity = magVars.getLrcParity(TrackNumber.Track2);
            if(!StringUtils.isNullOrEmpty(lrcParity))
              jisEl.addAttribute("lrcparity", lrcParity);

            sentinelFormat = magVars.getTrk2SSFormat();
            sentinelStart = magVars.getTrk2Start();
            sentinelEnd = magVars.getTrk2End();
            break;
          case 2:
            density = magVars.getTrk3Density();
            jisEl.addAttribute("density", Integer.toString(density));
            charBits = magVars.getTrk3CharBits();
            jisEl.addAttribute("bits", Integer.toString(charBits));
            parity = magVars.getTrk3CharParity();
            jisEl.addAttribute("parity", parity);

            leadingZeros = magVars.getLeadingZeros(TrackNumber.Track3);
            if (leadingZeros > 0)
              jisEl.addAttribute("leading_zeros", Integer.toString(leadingZeros));
            offset = magVars.getOffset(TrackNumber.Track3);
            if (offset > 0)
              jisEl.addAttribute("offset", Integer.toString(offset));
            lrcParity = magVars.getLrcParity(TrackNumber.Track3);
            if(!StringUtils.isNullOrEmpty(lrcParity))
              jisEl.addAttribute("lrcparity", lrcParity);

            sentinelFormat = magVars.getTrk3SSFormat();
            sentinelStart = magVars.getTrk3Start();
            sentinelEnd = magVars.getTrk3End();
            break;
        }
        if( !sentinelFormat.isEmpty())
          jisEl.addAttribute("sentinel_format",	sentinelFormat);
        if( !sentinelStart.isEmpty())
          jisEl.addAttribute("sentinel_start", sentinelStart);
        if( !sentinelEnd.isEmpty())
          jisEl.addAttribute("sentinel_end",	sentinelEnd);

        // A hex data encoding prefixes the track text with 0x, so "ab12" is written as "0xab12".
        if( dataFormat.equalsIgnoreCase("hex"))
          track = "0x"+track;
      }
      jisEl.addText(track);
    }
  }

  /**
   * Parses a configuration document, adds a delay_network_reset element with text enabled inside
   * the root's ethernet element, and returns the document pretty-printed as UTF-8 with no newline
   * after the declaration. A missing ethernet element, or input that cannot be parsed, ends in an
   * IOException that carries the cause. Unlike the other builders, this method needs an instance.
   */
  @SneakyThrows
  public String addDelayNetworkResetElement(String xml) {
    String result = "";

    try {
      // Reader that does not resolve external entities
      SAXReader reader = new SAXReader();
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      // Configuration Document - read from input xml configuration string
      Document document = reader.read(new StringReader(xml));

      // Get Root Element
      Element root = document.getRootElement();

      // get ethernet element
      Element ethElem = root.element("ethernet");

      Element cntrlElem = ethElem.addElement("delay_network_reset");
      cntrlElem.addText("enabled");

      // The modified tree is written out and read back, and the freshly parsed document is what
      // gets pretty-printed.
      document = reader.read(new StringReader(document.asXML()));
      OutputFormat format = OutputFormat.createPrettyPrint();
      format.setNewLineAfterDeclaration(false);
      format.setEncoding("UTF-8");
      format.setPadText(false);
      StringWriter xmlStr = new StringWriter();
      XMLWriter writer = new XMLWriter(xmlStr, format);
      writer.write(document);
      result = xmlStr.toString();

    }catch (Exception e){
      throw new IOException(e.getLocalizedMessage(), e);
    }

    return result;
  }

}
