// Stand-in for the card-printer SDK's SecurityInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.common.internal;

public class SecurityInfo {
    public boolean encryptionEnabled;
    public boolean authenticationEnabled;
    public boolean passKeyEnabled;
}
