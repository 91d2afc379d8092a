// Stand-in for the card-printer SDK's Code 39 barcode interface (the SDK can't be had here): what Code39Impl implements.
package com.zebra.sdk.common.card.graphics.barcode;

public interface Code39Util extends BarcodeUtil {

    void setDisplayStartStopChars(boolean displayStartStopChars);
}
