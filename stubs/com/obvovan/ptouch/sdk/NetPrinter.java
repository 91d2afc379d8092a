// Stand-in for the label-printer SDK's network-printer entry (the SDK can't be had here): only what the project's files call.
package com.obvovan.ptouch.sdk;

public class NetPrinter {
    public String modelName = "";
    public String ipAddress = "";
    public String macAddress = "";
    public String serNo = "";
    public String nodeName = "";
}
