// Stand-in for the card-printer SDK's TemplateJob container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateJob {
    public JobConfigInfo jobInfo = new JobConfigInfo();
    public MagConfigInfo magInfo = new MagConfigInfo();
    public List<GraphicsInfo> graphicsData = new ArrayList<>();
    public MagTrackData magData = new MagTrackData();
    public Map<CardSide, JobSideConfigInfo> jobSideInfo = new HashMap<>();
    public ZebraGraphicsI zebraCardGraphics;
}
