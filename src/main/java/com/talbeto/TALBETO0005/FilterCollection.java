/*
 * Stores a set of record filters in one private SharedPreferences file and works out date ranges
 * from a chosen date shortcut. The typed setters each write and commit one key. Each filter has a
 * reset, get and set method over its own key, with the localized show-all label as both default
 * and reset value. A null text filter is stored as a placeholder string, and the display getters
 * turn it into a localized label. The date helpers move a Calendar to a period boundary and
 * rebuild the day through android.text.format.Time; dateShortcutStartDate and dateShortcutEndDate
 * choose among them from the stored shortcut.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Instances hold no filter values of their own: every getter reads the preferences file, so two
 * instances built over the same app see each other's writes.
 */
public class FilterCollection {
    /**
     * Name of the preferences file opened in the constructor; every key used below lives in this
     * one file.
     */
    public static final String FilterCollection_SETTINGS = "FilterCollection";
    /**
     * Written in place of a null filter value, since writing null to a string preference would
     * make the key read back as the show-all default; a user value equal to this exact text is
     * read as the null filter.
     */
    public static final String NULL_PLACE_HOLDER = "[nullplaceholder]";

    /**
     * Source of every localized label used as a default, a reset value or a shortcut name, so it
     * must be set before any other method runs.
     */
    Context mContext;
    /**
     * Backing store for all filter keys, opened once in the constructor.
     */
    private SharedPreferences mFilterCollection;

    /**
     * Each typed setter opens its own editor, writes a single key and commits it synchronously, so
     * a getter called right after sees the new value; several keys are never grouped into one
     * write.
     */
    public void setStringSetting(String sSettingsName, String sValue){
        SharedPreferences.Editor mDataPreferencesEditor = mFilterCollection.edit();
        //  update the preferences with the new value
        mDataPreferencesEditor.putString(sSettingsName, sValue);
        mDataPreferencesEditor.commit();
    }

    public void setIntSetting(String sSettingsName, int nValue){
        SharedPreferences.Editor mDataPreferencesEditor = mFilterCollection.edit();
        //  update the preferences with the new value
        mDataPreferencesEditor.putInt(sSettingsName, nValue);
        mDataPreferencesEditor.commit();
    }

    /**
     * putBoolean takes a primitive, so the Boolean is unboxed here and a null argument throws
     * NullPointerException.
     */
    public void setBooleanSetting(String sSettingsName, Boolean bValue){
        SharedPreferences.Editor mDataPreferencesEditor = mFilterCollection.edit();
        //  update the preferences with the new value
        mDataPreferencesEditor.putBoolean(sSettingsName, bValue);
        mDataPreferencesEditor.commit();
    }

    public void setFloatSetting(String sSettingsName, float fltSetting) {
        SharedPreferences.Editor mDataPreferencesEditor = mFilterCollection.edit();
        //  update the preferences with the new value
        mDataPreferencesEditor.putFloat(sSettingsName, fltSetting);
        mDataPreferencesEditor.commit();
    }



    /**
     * Used by the start and through date keys, where 0 means no date is set.
     */
    public void setLongSetting(String sSettingsName, long lngValue){
        SharedPreferences.Editor mDataPreferencesEditor = mFilterCollection.edit();
        //  update the preferences with the new value
        mDataPreferencesEditor.putLong(sSettingsName, lngValue);
        mDataPreferencesEditor.commit();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///  General Filter Functions
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetAllFilters(){
        // Puts every stored key back to its default: both range dates to 0, the shortcut and each
        // text filter to the show-all label, and both the id and the name for vehicle, driver and
        // mileage type. A filter added later stays set after a reset unless its reset call is
        // added to this list.
        resetStartDateTime();
        resetThroughDateTime();
        resetDateFilterShortcut();

        resetOriginFilter();
        resetDestinationFilter();
        resetVehicleFilter();
        resetDriverFilter();
        resetMileageTypeFilter();
        resetPurposeFilter();
        resetNotesFilter();
        resetStatusFilter();
        resetClientFilter();
        resetBusinessFilter();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start of Support for DateFilterShortcut
    ////////////////////////////////////////////////////////////////////////////////////

    public void resetDateFilterShortcut() {
        // The show-all label is looked up at reset time, so the stored text is that of the locale
        // active then; the shortcut tests compare it with the labels of the locale active when
        // they run.
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_DateFilterShortcut", sValue);
    }

    /**
     * Returns the stored label, or the show-all label when the key was never written. The shortcut
     * is kept as its displayed text, not as a code, so every is...Shortcut test below is a string
     * comparison.
     */
    public String getDateFilterShortcut() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_DateFilterShortcut", sValue);
    }

    /**
     * Any text is accepted; one that matches no shortcut label makes both shortcut date methods
     * return 0. A null value removes the key, so the getter falls back to show all.
     */
    public void setDateFilterShortcut(String sNewValue) {
        setStringSetting("_DateFilterShortcut", sNewValue);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start DateTime
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetStartDateTime(){
        // Zero marks the start date as unset, and the getter returns the same 0 when the key was
        // never written.
        long lngValue = (long) 0;
        setLongSetting("_StartDateTime", lngValue);
    }

    public long getStartDateTime(){
        long lngValue = (long) 0;
        return mFilterCollection.getLong("_StartDateTime", lngValue);
    }

    /**
     * Expects epoch milliseconds, as produced by the date helpers and the shortcut methods below.
     */
    public void setStartDateTime(long lngValue){
        setLongSetting("_StartDateTime", lngValue);
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End of StartDateTime
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start through DateTime
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetThroughDateTime(){
        // Zero marks the through date as unset, matching the getter's default.
        long lngValue = (long) 0;
        setLongSetting("_ThroughDateTime", lngValue);
    }

    public long getThroughDateTime(){
        long lngValue = 0;
        return mFilterCollection.getLong("_ThroughDateTime", lngValue);
    }

    /**
     * Expects epoch milliseconds; dateShortcutEndDate returns values in the same form.
     */
    public void setThroughDateTime(long lngValue){
        setLongSetting("_ThroughDateTime", lngValue);
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End of through DateTime
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  End of support for DateFilterShortcut
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start of Support for OriginFilter
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetOriginFilter() {
        // Show all is the value a cleared origin filter holds; it differs from the null
        // placeholder, which asks for records with no origin.
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_OriginFilter", sValue);
    }
    /**
     * Returns the raw stored text: the show-all label, the null placeholder, or a value to match.
     * It cannot return null, since the default comes from a string resource.
     */
    public String getOriginFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_OriginFilter", sValue);
    }

    /**
     * A null argument is stored as NULL_PLACE_HOLDER so the filter can later be read as origin is
     * null, instead of the key being removed and falling back to show all.
     */
    public void setOriginFilter(String sNewName) {
        if(sNewName == null) {
            setStringSetting("_OriginFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_OriginFilter", sNewName);
        }
    }
    /**
     * True only for an exact match with the placeholder; show all and any other text give false.
     */
    public Boolean getOriginFilterIsNull() {
        String sOriginFilter = getOriginFilter();
        Boolean bOriginFilterIsNull = false;
        if (sOriginFilter.equals(NULL_PLACE_HOLDER)) {
            bOriginFilterIsNull = true;
        }
        return bOriginFilterIsNull;
    }
    /**
     * Swaps the internal placeholder for the localized null label so the bracketed text is never
     * shown; every other value, show all included, is returned unchanged.
     */
    public String getOriginFilterForDisplay() {
        if (getOriginFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getOriginFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End of support for OriginFilter
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start of Support for DestinationFilter
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetDestinationFilter() {
        // Same show-all reset as the origin filter, on the destination key.
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_DestinationFilter", sValue);
    }
    public String getDestinationFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_DestinationFilter", sValue);
    }

    /**
     * Null maps to the placeholder in the same way as setOriginFilter.
     */
    public void setDestinationFilter(String sNewName) {
        if(sNewName == null) {
            setStringSetting("_DestinationFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_DestinationFilter", sNewName);
        }
    }

    /**
     * Exact comparison with the placeholder; getDestinationFilter cannot return null, so equals is
     * always called on a real string.
     */
    public Boolean getDestinationFilterIsNull(){
        String sthisValue = getDestinationFilter();
        Boolean bIsNull = false;
        if (sthisValue.equals(NULL_PLACE_HOLDER)) {
            bIsNull = true;
        }
        return bIsNull;
    }
    /**
     * Placeholder becomes the localized null label; other stored values pass through.
     */
    public String getDestinationFilterForDisplay() {
        if (getDestinationFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getDestinationFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End of support for DestinationFilter
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Vehicle filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetVehicleFilter() {
    // The id and the name are reset together, so the name shown for the filter goes back to show
    // all along with the id it labels.
    String sId = mContext.getString(R.string.ShowAll);
    setStringSetting("_VehicleIdFilter", sId);
    String sName = mContext.getString(R.string.ShowAll);
    setStringSetting("_VehicleName", sName);
}

    /**
     * The id is the key the filter is tested on; in this class the name is read only by
     * getVehicleName and getVehicleNameForDisplay.
     */
    public String getVehicleIdFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_VehicleIdFilter", sValue);
    }

    /**
     * Null becomes the placeholder as with the other filters; the name key is not changed here, so
     * callers set it separately through setVehicleName.
     */
    public void setVehicleIdFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_VehicleIdFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_VehicleIdFilter", sNewValue);
        }
    }
    public String getVehicleName() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_VehicleName", sValue);
    }

    /**
     * No placeholder mapping here: a null name removes the key, after which getVehicleName falls
     * back to show all.
     */
    public void setVehicleName(String sNewValue) {
        setStringSetting("_VehicleName", sNewValue);
    }
    /**
     * The null test reads the id key, not the name.
     */
    public Boolean getVehicleIdFilterIsNull() {
        Boolean bValue = false;
        String sValue = getVehicleIdFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * When the id holds the placeholder, the localized null label is shown whatever name is
     * stored; otherwise the stored name is shown, e.g. id "7" with name "Van" displays "Van".
     */
    public String getVehicleNameForDisplay(){
        if(getVehicleIdFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getVehicleName();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Vehicle filters
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start driver filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetDriverFilter() {
    // Same paired reset as the vehicle filter: id and name both go back to show all.
    String sValue = mContext.getString(R.string.ShowAll);
    setStringSetting("_DriverIdFilter", sValue);
    sValue = mContext.getString(R.string.ShowAll);
    setStringSetting("_DriverName", sValue);
}

    public String getDriverIdFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_DriverIdFilter", sValue);
    }

    /**
     * Null id becomes the placeholder; the driver name is left for setDriverName to update.
     */
    public void setDriverIdFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_DriverIdFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_DriverIdFilter", sNewValue);
        }
    }
    public String getDriverName() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_DriverName", sValue);
    }

    /**
     * A null name removes the key, so getDriverName then returns show all.
     */
    public void setDriverName(String sNewValue) {
        setStringSetting("_DriverName", sNewValue);
    }
    public Boolean getDriverIdFilterIsNull() {
        Boolean bValue = false;
        String sValue = getDriverIdFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Null label when the id holds the placeholder, otherwise the stored name, never the id.
     */
    public String getDriverNameForDisplay() {
        if (getDriverIdFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getDriverName();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End driver filters
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Mileage Type filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetMileageTypeFilter() {
        // Resets the mileage type id and its display name together.
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_MileageTypeIdFilter", sValue);
        sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_MileageTypeName", sValue);
    }

    public String getMileageTypeIdFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_MileageTypeIdFilter", sValue);
    }

    /**
     * Null id becomes the placeholder; the name key is not touched.
     */
    public void setMileageTypeIdFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_MileageTypeIdFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_MileageTypeIdFilter", sNewValue);
        }
    }

    public String getMileageTypeName() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_MileageTypeName", sValue);
    }

    /**
     * A null name removes the key rather than storing the placeholder.
     */
    public void setMileageTypeName(String sNewValue) {
        setStringSetting("_MileageTypeName", sNewValue);
    }

    /**
     * The null state is tracked on the id, so a null name alone does not make this true.
     */
    public Boolean getMileageTypeIdFilterIsNull() {
        Boolean bValue = false;
        String sValue = getMileageTypeIdFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }

    /**
     * Shows the null label or the stored name, following the same rule as the vehicle and driver
     * filters.
     */
    public String getMileageTypeNameForDisplay() {
        if (getMileageTypeIdFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getMileageTypeName();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Mileage Type filters
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Purpose filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetPurposeFilter(){
        // Purpose, notes, status, client and business filters below each use one key with the
        // show-all default and the placeholder mapping for null.
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_PurposeFilter", sValue);
    }
    public String getPurposeFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_PurposeFilter", sValue);
    }

    /**
     * Null becomes the placeholder so the filter can select records with no purpose.
     */
    public void setPurposeFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_PurposeFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_PurposeFilter", sNewValue);
        }
    }
    public Boolean getPurposeFilterIsNull() {
        Boolean bValue = false;
        String sValue = getPurposeFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Placeholder becomes the localized null label; other values are returned as stored.
     */
    public String getPurposeFilterForDisplay() {
        if (getPurposeFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getPurposeFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Purpose filters
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Notes filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetNotesFilter(){
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_NotesFilter", sValue);
    }
    public String getNotesFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_NotesFilter", sValue);
    }

    /**
     * Null becomes the placeholder rather than clearing the filter.
     */
    public void setNotesFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_NotesFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_NotesFilter", sNewValue);
        }
    }
    public Boolean getNotesFilterIsNull() {
        Boolean bValue = false;
        String sValue = getNotesFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Maps the placeholder to the null label for display.
     */
    public String getNotesFilterForDisplay() {
        if (getNotesFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getNotesFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Notes filters
    ////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Status filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetStatusFilter(){
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_StatusFilter", sValue);
    }
    public String getStatusFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_StatusFilter", sValue);
    }

    /**
     * Null becomes the placeholder rather than clearing the filter.
     */
    public void setStatusFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_StatusFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_StatusFilter", sNewValue);
        }
    }
    public Boolean getStatusFilterIsNull() {
        Boolean bValue = false;
        String sValue = getStatusFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Maps the placeholder to the null label for display.
     */
    public String getStatusFilterForDisplay() {
        if (getStatusFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getStatusFilter();
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    ///  End Status filters
    /////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////
    ///  Start Client filters
    /////////////////////////////////////////////////////////////////////////////////////
    public void resetClientFilter(){
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_ClientFilter", sValue);
    }
    public String getClientFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_ClientFilter", sValue);
    }

    /**
     * Null becomes the placeholder rather than clearing the filter.
     */
    public void setClientFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_ClientFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_ClientFilter", sNewValue);
        }
    }
    public Boolean getClientFilterIsNull() {
        Boolean bValue = false;
        String sValue = getClientFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Maps the placeholder to the null label for display.
     */
    public String getClientFilterForDisplay() {
        if (getClientFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getClientFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Client filters
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start Business filters
    ////////////////////////////////////////////////////////////////////////////////////
    public void resetBusinessFilter(){
        String sValue = mContext.getString(R.string.ShowAll);
        setStringSetting("_BusinessFilter", sValue);
    }
    public String getBusinessFilter() {
        String sValue = mContext.getString(R.string.ShowAll);
        return mFilterCollection.getString("_BusinessFilter", sValue);
    }

    /**
     * Null becomes the placeholder rather than clearing the filter.
     */
    public void setBusinessFilter(String sNewValue) {
        if(sNewValue == null) {
            setStringSetting("_BusinessFilter", NULL_PLACE_HOLDER);
        } else {
            setStringSetting("_BusinessFilter", sNewValue);
        }
    }
    public Boolean getBusinessFilterIsNull() {
        Boolean bValue = false;
        String sValue = getBusinessFilter();
        if (sValue.equals(NULL_PLACE_HOLDER)) {
            bValue = true;
        }
        return bValue;
    }
    /**
     * Maps the placeholder to the null label for display.
     */
    public String getBusinessFilterForDisplay() {
        if (getBusinessFilterIsNull()) {
            return mContext.getString(R.string.NULL_PLACE_HOLDER);
        } else {
            return getBusinessFilter();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End Business filters
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    ///  Start - date shortcut functions
    ////////////////////////////////////////////////////////////////////////////////////
    public Boolean isThisWeekShortcut(){
        // Compares the stored shortcut with the current localized This_Week label. Each
        // is...Shortcut method below follows this pattern, so only one of them is true at a time
        // as long as the labels differ from each other.
        Boolean bIsThisWeekShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.This_Week))){
            bIsThisWeekShortcut = true;
        }
        return bIsThisWeekShortcut;
    }

    public Boolean isLastWeekShortcut(){
        Boolean bIsLastWeekShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_Week))){
            bIsLastWeekShortcut = true;
        }
        return bIsLastWeekShortcut;
    }

    public Boolean isThisMonthShortcut(){
        Boolean bIsThisMonthShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.This_Month))){
            bIsThisMonthShortcut = true;
        }
        return bIsThisMonthShortcut;
    }

    public Boolean isLastMonthShortcut(){
        Boolean bIsLastMonthShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_Month))){
            bIsLastMonthShortcut = true;
        }
        return bIsLastMonthShortcut;
    }

    public Boolean isThisYearShortcut(){
        Boolean bIsThisYearShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.This_Year))){
            bIsThisYearShortcut = true;
        }
        return bIsThisYearShortcut;
    }

    public Boolean isYearToDateShortcut(){
        Boolean bIsYearToDateShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Year_To_Date))){
            bIsYearToDateShortcut = true;
        }
        return bIsYearToDateShortcut;
    }

    public Boolean isMonthToDateShortcut(){
        Boolean bIsMonthToDateShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Month_To_Date))){
            bIsMonthToDateShortcut = true;
        }
        return bIsMonthToDateShortcut;
    }

    public Boolean isLastYearShortcut(){
        Boolean bIsLastYearShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_Year))){
            bIsLastYearShortcut = true;
        }
        return bIsLastYearShortcut;
    }

    /**
     * False for the show-all label and for an empty string; any other text counts as an applied
     * shortcut, even text that matches none of the known shortcut labels.
     */
    public Boolean hasDateShortcut(){
        Boolean bDateShortcutApplied = false;
        String sShortcutSetting = getDateFilterShortcut();
        if(!sShortcutSetting.equals(mContext.getString(R.string.ShowAll))){
            if(sShortcutSetting.length() != 0){
                bDateShortcutApplied = true;
            }
        }
        return bDateShortcutApplied;
    }

    public Boolean isLast2MonthsShortcut(){
        Boolean bIs2MonthsShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_2_Months))){
            bIs2MonthsShortcut = true;
        }
        return bIs2MonthsShortcut;
    }

    public Boolean isLast3MonthsShortcut(){
        Boolean bIs3MonthsShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_3_Months))){
            bIs3MonthsShortcut = true;
        }
        return bIs3MonthsShortcut;
    }

    public Boolean isLast6MonthsShortcut(){
        Boolean bIs6MonthsShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_6_Months))){
            bIs6MonthsShortcut = true;
        }
        return bIs6MonthsShortcut;
    }

    public Boolean isLast9MonthsShortcut(){
        Boolean bIs9MonthsShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_9_Months))){
            bIs9MonthsShortcut = true;
        }
        return bIs9MonthsShortcut;
    }

    public Boolean isLast12MonthsShortcut(){
        Boolean bIs12MonthsShortcut = false;
        if(getDateFilterShortcut().equals(mContext.getString(R.string.Last_12_Months))){
            bIs12MonthsShortcut = true;
        }
        return bIs12MonthsShortcut;
    }


    /**
     * Returns midnight at the start of the given day in the default time zone. Calendar and Time
     * both count months from 0, so the month passes straight across, and the three-argument
     * Time.set zeroes hour, minute and second. For example 14:30 on the 5th of March becomes 00:00
     * on the 5th of March.
     */
    public long removeTimeComponents(long lngValue){
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time to the selected datetime
        currentCal.setTimeInMillis(lngValue);
        // toMillis(true) ignores the daylight-saving flag and works it out from the date itself.
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Setting DAY_OF_WEEK keeps the calendar in its current week, so the day moves to the locale's
     * first weekday; with Sunday first, Wednesday the 13th becomes Sunday the 10th.
     */
    public long getFirstDayOfWeek(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the week
        currentCal.set(Calendar.DAY_OF_WEEK, currentCal.getFirstDayOfWeek());
        // As in every date helper here, the Calendar's day, month and year are copied into a Time
        // at midnight, so the result is the start of the target day.
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Sets the day to 1 within the same month, e.g. the 20th of May becomes the 1st of May at
     * midnight.
     */
    public long getFirstDayOfMonth(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the month
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Month 0 is January, so the 20th of May becomes the 1st of January of the same year.
     */
    public long getFirstDayOfYear(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the year
        currentCal.set(Calendar.MONTH, 0);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Moves to this week's first day, then back one week; with Sunday first, Wednesday the 13th
     * becomes Sunday the 10th and then Sunday the 3rd. Adding to WEEK_OF_YEAR shifts by seven days
     * and carries across month and year ends.
     */
    public long getFirstDayOfLastWeek(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the previous week
        currentCal.set(Calendar.DAY_OF_WEEK, currentCal.getFirstDayOfWeek());
        currentCal.add(Calendar.WEEK_OF_YEAR,-1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * The day is set to 1 before the month is subtracted, so no day clamping can occur: the 31st
     * of March becomes the 1st of March and then the 1st of February.
     */
    public long getFirstDayOfLastMonth(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the previous month
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH,-1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * January 1st is set first, then the year is reduced, so the 20th of May becomes the 1st of
     * January of the year before.
     */
    public long getFirstDayOfLastYear(long lngValue) {
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the first day of the previous year
        currentCal.set(Calendar.MONTH, 0);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.YEAR, -1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Keeps the day of the month and clamps when the target month is shorter: the 31st of May
     * minus 3 months gives the last day of February. Zero returns midnight today, and a negative
     * count moves forward.
     */
    public long getNMonthsPrior(long lngValue, int Num_Months){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  go back the requested number of months
        currentCal.add(Calendar.MONTH,(0 - Num_Months));
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Goes to the first weekday, forward one week, then back one day: with Sunday first, Wednesday
     * the 13th becomes Sunday the 10th, then Sunday the 17th, then Saturday the 16th. Adding to
     * DAY_OF_WEEK moves by whole days, as DAY_OF_MONTH does.
     */
    public long getLastDayOfWeek(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get to the first day of the week
        currentCal.set(Calendar.DAY_OF_WEEK, currentCal.getFirstDayOfWeek());
        //  increment to the next week
        currentCal.add(Calendar.WEEK_OF_YEAR,1);
        //  decrement a day to end up at the end of the current week
        currentCal.add(Calendar.DAY_OF_WEEK,-1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Adding the month before setting day 1 still works when the next month is shorter, because
     * the day is replaced anyway: the 31st of January becomes the last day of February, then the
     * 1st of February, then the 31st of January.
     */
    public long getLastDayOfMonth(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  go to the first day of the next month, then back one day
        currentCal.add(Calendar.MONTH,1);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.DAY_OF_MONTH,-1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * January 1st of this year, forward one year, back one day: the 20th of May becomes the 31st
     * of December of the same year.
     */
    public long getLastDayOfYear(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  go to the first day of the next year, then back one day
        currentCal.set(Calendar.MONTH, 0);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.YEAR, 1);
        currentCal.add(Calendar.DAY_OF_YEAR, -1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * The day before this week's first day: with Sunday first, Wednesday the 13th becomes Sunday
     * the 10th and then Saturday the 9th. Paired with getFirstDayOfLastWeek this gives Sunday the
     * 3rd through Saturday the 9th, the end being midnight at the start of that Saturday.
     */
    public long getLastDayOfLastWeek(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get to the first day of the week
        currentCal.set(Calendar.DAY_OF_WEEK, currentCal.getFirstDayOfWeek());
        currentCal.add(Calendar.DAY_OF_WEEK, -1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Day 1 of the current month minus one day gives the last day of the previous month; the
     * subtraction rolls back into December of the previous year when the current month is January.
     */
    public long getLastDayOfLastMonth(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  get the last day of the last month
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.DAY_OF_YEAR, -1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * January 1st of this year minus one day gives the 31st of December of the previous year.
     */
    public long getLastDayOfLastYear(long lngValue){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        //  go to the first day of the year, then back one day
        currentCal.set(Calendar.MONTH, 0);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.DAY_OF_YEAR, -1);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }


    /**
     * The result stays at midnight and a negative count goes back, e.g. midnight Monday plus 3
     * gives midnight Thursday.
     */
    public long addNDays(long lngValue, int nDays){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        lngValue = removeTimeComponents(lngValue);
        currentCal.setTimeInMillis(lngValue);
        currentCal.add(Calendar.DAY_OF_YEAR, nDays);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.DAY_OF_MONTH), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Unlike the day helpers, this keeps the time of day: the six-argument Time.set copies seconds
     * through year, so only the milliseconds are lost, e.g. 09:15:30.250 plus 2 hours gives
     * 11:15:30.000. Adding to Calendar.HOUR shifts by whole hours across day boundaries.
     */
    public long addNHours(long lngValue, int nHours){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        currentCal.setTimeInMillis(lngValue);
        currentCal.add(Calendar.HOUR,nHours);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.SECOND),currentCal.get(Calendar.MINUTE),currentCal.get(Calendar.HOUR_OF_DAY),currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Calendar carries the minutes into hours and days, so 23:50 plus 20 minutes gives 00:10 on
     * the next day, with seconds kept and milliseconds dropped.
     */
    public long addNMinutes(long lngValue, int nMinutes){
        //  get the current calendar's info
        Calendar currentCal = Calendar.getInstance();
        //  set the calendar time
        currentCal.setTimeInMillis(lngValue);
        currentCal.add(Calendar.MINUTE,nMinutes);
        Time timeInstance = new Time();
        timeInstance.set(currentCal.get(Calendar.SECOND),currentCal.get(Calendar.MINUTE),currentCal.get(Calendar.HOUR_OF_DAY),currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.MONTH),currentCal.get(Calendar.YEAR));
        return timeInstance.toMillis(true);
    }

    /**
     * Maps the stored shortcut to the start of its range, measured from the current time; the
     * tests run in a fixed order and the first match wins. Month to date shares This Month's start
     * and Year to date shares This Year's, while show all, empty or unknown text gives 0, the same
     * value as an unset start date.
     */
    public long dateShortcutStartDate(){
        long lngDate = System.currentTimeMillis();
        if(isThisWeekShortcut()){
            lngDate = getFirstDayOfWeek(lngDate);
        } else {
            if(isThisMonthShortcut() || isMonthToDateShortcut()){
                lngDate = getFirstDayOfMonth(lngDate);
            } else {
                if(isThisYearShortcut()) {
                    lngDate = getFirstDayOfYear(lngDate);
                } else {
                    if(isLastWeekShortcut()) {
                        lngDate = getFirstDayOfLastWeek(lngDate);
                    } else {
                        if(isLastMonthShortcut()) {
                            lngDate = getFirstDayOfLastMonth(lngDate);
                        } else {
                            if(isLastYearShortcut()) {
                                lngDate = getFirstDayOfLastYear(lngDate);
                            } else {
                                // The rolling ranges start N months before today at midnight, e.g.
                                // Last 3 Months on the 31st of May starts on the last day of
                                // February.
                                if(isLast2MonthsShortcut()) {
                                    lngDate = getNMonthsPrior(lngDate, 2);
                                } else {
                                    if(isLast3MonthsShortcut()) {
                                        lngDate = getNMonthsPrior(lngDate, 3);
                                    } else {
                                        if(isLast6MonthsShortcut()) {
                                            lngDate = getNMonthsPrior(lngDate, 6);
                                        } else {
                                            if(isLast9MonthsShortcut()) {
                                                lngDate =  getNMonthsPrior(lngDate, 9);
                                            } else {
                                                if(isLast12MonthsShortcut()) {
                                                    lngDate = getNMonthsPrior(lngDate, 12);
                                                } else {
                                                    if(isYearToDateShortcut()) {
                                                        lngDate = getFirstDayOfYear(lngDate);
                                                    } else {
                                                        //  no matching shortcut, so return 0
                                                        lngDate = 0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return lngDate;
    }

    /**
     * Uses the same order of tests as dateShortcutStartDate. Whole-period shortcuts end at
     * midnight at the start of the period's last day; rolling and to-date ranges keep the current
     * time, including its time of day; anything else gives 0.
     */
    public long dateShortcutEndDate(){
        long lngDate = System.currentTimeMillis();
        if(isThisWeekShortcut()){
            lngDate = getLastDayOfWeek(lngDate);
        } else {
            if(isThisMonthShortcut()){
                lngDate = getLastDayOfMonth(lngDate);
            } else {
                if(isThisYearShortcut()) {
                    lngDate = getLastDayOfYear(lngDate);
                } else {
                    if(isLastWeekShortcut()) {
                        lngDate = getLastDayOfLastWeek(lngDate);
                    } else {
                        if(isLastMonthShortcut()) {
                            lngDate = getLastDayOfLastMonth(lngDate);
                        } else {
                            if(isLastYearShortcut()) {
                                lngDate = getLastDayOfLastYear(lngDate);
                            } else {
                                // The rolling ranges end now, so lngDate keeps the
                                // System.currentTimeMillis value set at the top.
                                if(isLast2MonthsShortcut() || isLast3MonthsShortcut() || isLast6MonthsShortcut() || isLast9MonthsShortcut() || isLast12MonthsShortcut()) {
                                    //  the end date stays the current time
                                } else {
                                    // Month and year to date also end at the current moment,
                                    // leaving lngDate unchanged.
                                    if(isYearToDateShortcut() || isMonthToDateShortcut()) {
                                        //  do nothing - we have a YTD or MTD shortcut
                                    } else {
                                        //  no matching shortcut, so return 0
                                        lngDate = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return lngDate;
    }
    ////////////////////////////////////////////////////////////////////////////////////
    ///  End - date shortcut functions
    ////////////////////////////////////////////////////////////////////////////////////

    public FilterCollection(Context context){
        // Both fields are set here and read by every other method, so an instance is ready to use
        // as soon as it is built.
        mContext = context;
        // MODE_PRIVATE keeps the file to this app; instances opened with any of its contexts share
        // the same named file.
        mFilterCollection = context.getSharedPreferences(FilterCollection_SETTINGS, Context.MODE_PRIVATE);
    }

    public String filterExpression(){
        String sFilterExpression = "";

        return sFilterExpression;
    }

    public List<String> filterParrameters(){
        List<String> sList = new ArrayList<String>();


        return sList;
    }

    /**
     * Builds a new list on each call holding the 13 shortcut labels in the order added here; each
     * label matches one is...Shortcut test, and show all is not in the list.
     */
    public List<String> getDateShortcuts(){
        List<String> asList = new ArrayList<String>();
        asList.add(mContext.getString(R.string.This_Week));
        asList.add(mContext.getString(R.string.Last_Week));
        asList.add(mContext.getString(R.string.This_Month));
        asList.add(mContext.getString(R.string.Last_Month));

        asList.add(mContext.getString(R.string.Month_To_Date));
        asList.add(mContext.getString(R.string.Year_To_Date));


        asList.add(mContext.getString(R.string.Last_2_Months));
        asList.add(mContext.getString(R.string.Last_3_Months));
        asList.add(mContext.getString(R.string.Last_6_Months));
        asList.add(mContext.getString(R.string.Last_9_Months));
        asList.add(mContext.getString(R.string.Last_12_Months));

        asList.add(mContext.getString(R.string.This_Year));
        asList.add(mContext.getString(R.string.Last_Year));

        return asList;
    }
}
