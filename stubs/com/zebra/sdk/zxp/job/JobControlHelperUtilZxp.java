// Stand-in for the card-printer SDK's ZXP job-control helper interface (the SDK can't be had here): the methods ZxpJobControlUtilImpl implements.
package com.zebra.sdk.zxp.job;

import com.zebra.sdk.common.card.containers.JobConfigInfo;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.MonoConversionType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.RibbonPanelType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.SettingsException;
import java.util.EnumSet;
import java.util.List;

public interface JobControlHelperUtilZxp {
    CardDestination getCardDestination() throws SettingsException;
    CardSource getCardSource() throws SettingsException;
    EnumSet<DataSource> getDataSource() throws SettingsException;
    CoercivityType getMagCoercivity() throws SettingsException;
    MagEncodingType getMagEncodingType() throws SettingsException;
    MonoConversionType getMonochromeConversion(CardSide side) throws SettingsException;
    PrintOptimizationMode getPrintOptimizationMode() throws SettingsException;
    ParameterInfo getRibbonPanelIntensity(CardSide side, RibbonPanelType panel) throws SettingsException;
    boolean isDeleteAfter() throws SettingsException;
    boolean isMagVerification() throws SettingsException;
    void setCardDestination(CardDestination destination) throws SettingsException;
    void setCardSource(CardSource source) throws SettingsException;
    void setDataSource(EnumSet<DataSource> dataSource) throws SettingsException;
    void setDeleteAfter(boolean delete) throws SettingsException;
    void setJobConfiguration(JobConfigInfo info) throws SettingsException;
    void setMagCoercivity(CoercivityType coercivity) throws SettingsException;
    void setMagEncodingType(MagEncodingType type) throws SettingsException;
    void setMagVerification(boolean verify) throws SettingsException;
    void setMonochromeConversion(CardSide side, MonoConversionType type) throws SettingsException;
    void setPrintOptimizationMode(PrintOptimizationMode type) throws SettingsException;
    void setRibbonPanelIntensity(CardSide side, RibbonPanelType panel, int intensity) throws SettingsException;
    void setSmartCardConfiguration(List<SmartCardType> scConfig) throws ZebraIllegalArgumentException, SettingsException;
}
