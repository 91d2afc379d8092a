// Stand-in for the label-printer SDK's label parameters (the SDK can't be had here): only what the project's files call.
package com.obvovan.ptouch.sdk;

public class LabelParam {
    public final int paperID;
    public final int paperWidthMm;

    public LabelParam(int paperID, int paperWidthMm) {
        this.paperID = paperID;
        this.paperWidthMm = paperWidthMm;
    }
}
