// Stand-in for the card-printer SDK's JobConfigInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.DataSource;
import java.util.EnumSet;

public class JobConfigInfo {
    public CardSource cardSource;
    public CardDestination cardDestination;
    public EnumSet<DataSource> dataSource;
    public boolean deleteJob;
    public String cardType;
    public int cardThickness;
}
