// Stand-in for the label-printer SDK's model list (the SDK can't be had here): the QL models the project's files name.
package com.obvovan.sdk.lmprinter;

public enum PrinterModel {
    QL_820NWB,
    QL_1100,
    QL_1110NWB,
    QL_1115NWB
}
