/*
 * Plain data holder for one profile. ProfileDb fills and reads its fields directly, and
 * TrafficMonitorService.applyProfile reads them to change the device. id stays 0 until the profile
 * is read back from the database, because addProfile does not copy the new row id into the object.
 */
package info.selmevia.android.appsettingPro;

/**
 * One app's settings as ProfileDb stores them. Flags are 1 for on and 0 for off; id is the
 * row id. sortOrder, status, autoRotate and mobileData are not stored.
 */
public class Profile {
    long id;
    String name;
    /**
     * This is the key in TrafficMonitorService's profile map. "default.profile.all" marks the
     * profile used for every app that has no enabled profile of its own.
     */
    String packageName;
    /**
     * checkForegroundApp treats only the value 1 as enabled; any other value falls back to the
     * default profile.
     */
    long enabled;
    long silent;
    /**
     * applyProfile reads this only when silent is 1.
     */
    long vibrate;
    long ringVolume;
    long notificationVolume;
    long musicVolume;
    long systemVolume;
    // A percent; kept when the device brightness cannot be read for the default profile.
    long brightness = 50;
    /**
     * When 1, applyProfile turns automatic brightness on and does not apply the brightness level.
     */
    long autoBrightness;
    long wifi;
    long bluetooth;
    /**
     * When 1, applyProfile holds a screen-bright wake lock until a profile with another value is
     * applied.
     */
    long keepAwake;
    /**
     * setOrientationLock uses this as an array index, so only 0 to 3 are valid; a larger value
     * throws ArrayIndexOutOfBoundsException.
     */
    long orientation;
    String notes;
    long sortOrder;
    long status;
    long autoRotate;
    long mobileData;

    public void setId(long id) {
        this.id = id;
    }

    public void setProfileName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEnabled(long enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the raw flag rather than a boolean, so callers compare it with 1.
     */
    public long isEnabled() {
        return enabled;
    }

    public void setSilentFlag(long silent) {
        this.silent = silent;
    }

    public long getSilentFlag() {
        return silent;
    }

    public void setVibrateFlag(long vibrate) {
        this.vibrate = vibrate;
    }

    public long getVibrateFlag() {
        return vibrate;
    }

    public void setRingVolume(long ringVolume) {
        this.ringVolume = ringVolume;
    }

    public long getRingVolume() {
        return ringVolume;
    }

    public void setNotificationVolume(long notificationVolume) {
        this.notificationVolume = notificationVolume;
    }

    public long getNotificationVolume() {
        return notificationVolume;
    }

    public void setMusicVolume(long musicVolume) {
        this.musicVolume = musicVolume;
    }

    public long getMusicVolume() {
        return musicVolume;
    }

    public void setSystemVolume(long systemVolume) {
        this.systemVolume = systemVolume;
    }

    public long getSystemVolume() {
        return systemVolume;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public long getBrightness() {
        return brightness;
    }

    public void setAutoBrightnessEnabled(long autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public void setWifiEnabled(long wifi) {
        this.wifi = wifi;
    }

    public void setBluetoothEnabled(long bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setKeepAwakeEnabled(long keepAwake) {
        this.keepAwake = keepAwake;
    }

    public void setOrientation(long orientation) {
        this.orientation = orientation;
    }

    public long getOrientation() {
        return orientation;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setAutoRotate(long autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void setMobileDataState(long mobileData) {
        this.mobileData = mobileData;
    }
}
