/*
 * Builds one tracking payload and serializes it as tagged binary fields through ProtoWriter.
 * Callers fill it through setters, which store values in a fixed set of section records, and
 * through add methods, which append event records. writeTo then emits the top-level header fields,
 * any raw bytes, the extras map and each record in list order. Most values start at a sentinel
 * (-1, NaN or null) and are written only once changed. The two buffers handed to create are shared
 * scratch space: a record writes its fields into the first and nested sub-messages into the
 * second, and both are reset before each record.
 */
package com.my.tracker.obfuscated;

import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Implements AlbumSectionHolder.Payload, so a caller can ask for the content type and stream the
 * body through writeTo.
 */
public final class EventPayload
        implements AlbumSectionHolder.Payload {
    /**
     * Sent as field 1 of every payload, ahead of all other fields.
     */
    static final String REVISION = "3.1.2";
    private static final String CONTENT_TYPE = "application/octet-stream";
    private static final String ANDROID_ID_KEY = "android_id";
    private static final String MAC_KEY = "mac";
    /**
     * Copied byte for byte into the output after the header fields, with no tag of its own, so it
     * must already be in the wire format.
     */
    byte[] rawData;
    /**
     * Besides being written as field 43, the android_id and mac entries of this map overwrite the
     * session record's values each time writeTo runs.
     */
    Map<String, String> extras;
    final UserProfile profile = new UserProfile();
    final ArrayParams arrays = new ArrayParams();
    final SessionRecord sessions = new SessionRecord();
    final AppInfo device = new AppInfo();
    final DeviceInfo deviceInfo = new DeviceInfo();
    final IntParams intParams = new IntParams();
    final LocationRecord location = new LocationRecord();
    /**
     * Holds the fixed section records in the order they are written. The add methods append event
     * records after them, so events always follow the seven sections and keep their call order.
     */
    final List<Record> records = ListUtils.listOf(this.profile, this.arrays, this.sessions, this.device, this.deviceInfo, this.intParams, this.location);
    String trackingId;
    /**
     * These three header values use -1 as unset, and writeTo checks each with > -1. So 0 is
     * written, but any negative value is dropped.
     */
    long timestamp = -1;
    long sentTime = -1;
    int eventType = -1;
    /**
     * Scratch buffers: outputA gathers one record's fields and decides whether that record is
     * emitted, and outputB gathers nested sub-messages. writeTo resets both before every record,
     * so their contents never outlive a single record.
     */
    final ByteArrayOutputStream outputA;
    final ByteArrayOutputStream outputB;

    /**
     * The buffers are stored as given rather than created here, so the caller decides their sizing
     * and reuse.
     */
    public static EventPayload create(ByteArrayOutputStream outputStream, ByteArrayOutputStream outputStream2) {
        return new EventPayload(outputStream, outputStream2);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Writes in a fixed order: header fields 1 to 5, the raw bytes, the extras map, then every
     * record. It also mutates the session record from extras, so identifiers set through setters
     * may be replaced at this point.
     */
    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        ProtoWriter.writeString(1, REVISION, outputStream);
        ProtoWriter.writeString(2, this.trackingId, outputStream);
        // Example: the default -1 fails this test and field 3 is omitted; setTimestamp(0) makes it
        // pass and writes 0.
        if (this.timestamp > -1) {
            ProtoWriter.writeLong(3, this.timestamp, outputStream);
        }
        if (this.sentTime > -1) {
            ProtoWriter.writeLong(4, this.sentTime, outputStream);
        }
        if (this.eventType > -1) {
            ProtoWriter.writeInt(5, this.eventType, outputStream);
        }
        // Raw bytes land between the header and the extras map, so the section records always come
        // after them.
        if (this.rawData != null) {
            outputStream.write(this.rawData);
        }
        // This step must run before the record loop, because setAndroidId and setMacAddress change
        // the session record that the loop writes later. Moving it after the loop would leave
        // those identifiers out of this payload.
        if (this.extras != null && !this.extras.isEmpty()) {
            // Identifiers found in the extras are copied into the session record before it is written
            String androidId = this.extras.get(ANDROID_ID_KEY);
            if (androidId != null) {
                this.setAndroidId(androidId);
            }
            String macAddress = this.extras.get(MAC_KEY);
            if (macAddress != null) {
                this.setMacAddress(macAddress);
            }
            // Uses outputA as scratch space; the loop below resets it before the first record, so
            // leftover map bytes cannot end up inside a record.
            MapWriter.writeMap(43, this.extras, this.outputA, outputStream);
        }
        // Iterates the shared list, so event records are written after the sections in the order
        // they were added. Nothing here clears the list, so a second writeTo call writes the same
        // events again.
        for (Record record : this.records) {
            // Resetting both buffers per record is what lets writeRecord judge emptiness by
            // outputA.size(). Without it, one record's bytes would be emitted inside the next.
            this.outputA.reset();
            this.outputB.reset();
            record.writeRecord(this.outputA, this.outputB, outputStream);
        }
    }

    /**
     * Private, so instances come only from create.
     */
    private EventPayload(ByteArrayOutputStream outputStream, ByteArrayOutputStream outputStream2) {
        this.outputA = outputStream;
        this.outputB = outputStream2;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setDeviceBytes(byte[] deviceBytes) {
        this.deviceInfo.deviceBytes = deviceBytes;
    }

    public void setStartTime(long startTime) {
        this.sessions.startTime = startTime;
    }

    public void setSessionId(long sessionId) {
        this.sessions.sessionId = sessionId;
    }

    /**
     * Header field 3; see the > -1 rule on the timestamp field.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This and the other reset methods set a field to 0, not back to the -1 sentinel. Afterwards
     * IntParams writes that field with value 0 instead of omitting it.
     */
    public void resetCount() {
        this.intParams.count = 0;
    }

    public void resetDepth() {
        this.intParams.depth = 0;
    }

    public void resetHeight() {
        this.intParams.height = 0;
    }

    public void resetEnd() {
        this.intParams.end = 0;
    }

    public void resetStart() {
        this.intParams.start = 0;
    }

    public void resetWidth() {
        this.intParams.width = 0;
    }

    public void resetLeft() {
        this.intParams.left = 0;
    }

    public void resetRight() {
        this.intParams.right = 0;
    }

    public void resetTop() {
        this.intParams.top = 0;
    }

    public void resetBottom() {
        this.intParams.bottom = 0;
    }

    public void resetMargin() {
        this.intParams.margin = 0;
    }

    /**
     * writeTo passes this to ProtoWriter as field 2 without any check of its own.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Fills every location field from the given Location at once, and the Location must not be
     * null. A later writeTo then emits fields 1 to 6 for the values that pass LocationRecord's NaN
     * and -1 checks.
     */
    public void setLocation(Location location, int provider) {
        this.location.longitude = location.getLongitude();
        this.location.latitude = location.getLatitude();
        this.location.accuracy = location.getAccuracy();
        this.location.speed = location.getSpeed();
        // Location.getTime is in milliseconds since the epoch. The stored value is the result of
        // RewardedLoadBlock.toSeconds, and LocationRecord writes it only if that result is at
        // least 0.
        this.location.time = RewardedLoadBlock.toSeconds(location.getTime());
        this.location.provider = provider;
    }

    public void setAppVersion(String appVersion) {
        this.device.appVersion = appVersion;
    }

    public void setAppName(String appName) {
        this.device.appName = appName;
    }

    public void setUserName(String userName) {
        this.profile.userName = userName;
    }

    public void setFirstName(String firstName) {
        this.profile.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.profile.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.profile.phone = phone;
    }

    public void setGroups(String[] groups) {
        this.arrays.groups = groups;
    }

    public void setCategories(String[] categories) {
        this.arrays.categories = categories;
    }

    public void setTags(String[] tags) {
        this.arrays.tags = tags;
    }

    public void setLabels(String[] labels) {
        this.arrays.labels = labels;
    }

    public void setValues(String[] values) {
        this.arrays.values = values;
    }

    public void setIds(String[] ids) {
        this.arrays.ids = ids;
    }

    /**
     * Any other value leaves the field as it was. By default that is -1, in which case
     * SessionRecord omits field 9.
     */
    public void setSessionType(int sessionType) {
        // only the value 1 is stored
        if (sessionType == 1) {
            this.sessions.sessionType = sessionType;
        }
    }

    public void setPageIndex(int pageIndex) {
        this.sessions.pageIndex = pageIndex;
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessions.sessionIndex = sessionIndex;
    }

    public void setDeviceId(int deviceId) {
        this.sessions.deviceId = deviceId;
    }

    /**
     * The boolean is stored as 1 or 0, so calling this always moves isOrganic off its -1 sentinel
     * and attribution field 3 gets written.
     */
    public void setCampaign(String campaign, boolean organic) {
        SessionRecord.Attribution attribution = this.sessions.attribution;
        attribution.campaign = campaign;
        attribution.isOrganic = organic ? 1 : 0;
    }

    /**
     * Same pattern as setCampaign: true becomes 1 and false becomes 0, so attribution field 5 is
     * written once this is called.
     */
    public void setContent(String content, boolean retargeting) {
        SessionRecord.Attribution attribution = this.sessions.attribution;
        attribution.content = content;
        attribution.isRetargeting = retargeting ? 1 : 0;
    }

    public void setNetworkType(int networkType) {
        this.sessions.networkType = networkType;
    }

    public void setCarrier(String carrier) {
        this.sessions.carrier = carrier;
    }

    public void setScreenWidth(int screenWidth) {
        this.sessions.screenWidth = screenWidth;
    }

    public void setOsName(String osName) {
        this.sessions.osName = osName;
    }

    public void setLocale(String locale) {
        this.sessions.locale = locale;
    }

    public void setCountryCode(String countryCode) {
        this.sessions.countryCode = countryCode;
    }

    public void setModel(String model) {
        this.sessions.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.sessions.manufacturer = manufacturer;
    }

    public void setMacAddress(String macAddress) {
        this.sessions.macAddress = macAddress;
    }

    public void setDuration(int duration) {
        this.sessions.duration = duration;
    }

    /**
     * Both values go into the nested identity that UserProfile embeds as sub-message 31. A version
     * of -1 widens to the long -1 and is left out of that sub-message.
     */
    public void setUserIdentity(String identifier, int version) {
        UserProfile.UserIdentity identity = this.profile.identity;
        identity.identifier = identifier;
        identity.version = version;
    }

    /**
     * A type of -1 suppresses DeviceInfo field 1, while model is passed to writeString regardless.
     */
    public void setDeviceType(int type, String model) {
        DeviceInfo info = this.deviceInfo;
        info.type = type;
        info.model = model;
    }

    public void setPrimary(int primary) {
        this.arrays.primary = primary;
    }

    public void setSecondary(int secondary) {
        this.arrays.secondary = secondary;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.sessions.batteryLevel = batteryLevel;
    }

    public void setHardwareId(String hardwareId) {
        this.deviceInfo.hardwareId = hardwareId;
    }

    public void setBrand(String brand) {
        this.sessions.brand = brand;
    }

    public void setDeviceBrand(String brand) {
        this.deviceInfo.brand = brand;
    }

    public void setNetworkName(String networkName) {
        this.sessions.networkName = networkName;
    }

    public void setGravity(int gravity) {
        this.intParams.gravity = gravity;
    }

    public void setOrientation(int orientation) {
        this.intParams.orientation = orientation;
    }

    public void setFingerprint(String fingerprint) {
        this.deviceInfo.fingerprint = fingerprint;
    }

    public void setFlags(int flags) {
        this.intParams.flags = flags;
    }

    public void setBrightness(float brightness) {
        this.sessions.brightness = brightness;
    }

    public void setScale(float scale) {
        this.sessions.scale = scale;
    }

    public void setVolume(float volume) {
        this.sessions.volume = volume;
    }

    public void setElapsed(int elapsed) {
        this.sessions.elapsed = elapsed;
    }

    public void setSerial(String serial) {
        this.deviceInfo.serial = serial;
    }

    public void setAppPackage(String appPackage) {
        this.device.appPackage = appPackage;
    }

    public void setSdkLevel(int sdkLevel) {
        this.deviceInfo.sdkLevel = sdkLevel;
    }

    /**
     * Also called from writeTo when extras hold android_id, which then replaces any value set
     * here.
     */
    public void setAndroidId(String androidId) {
        this.sessions.attribution.androidId = androidId;
    }

    public void setKeys(String[] keys) {
        this.arrays.keys = keys;
    }

    /**
     * The constructor takes label before name, but CustomEvent writes name as field 1 and label as
     * field 2.
     */
    public void addCustomEvent(String label, String name, int count) {
        this.records.add(new CustomEvent(label, name, count));
    }

    /**
     * Each call adds one record, so routes are written in the order they are added.
     */
    public void addRouteEvent(String from, String to, int distance, int duration, int cost) {
        this.records.add(new RouteEvent(from, to, distance, duration, cost));
    }

    /**
     * Adds one AttributionItem per entry, in list order; an empty list adds nothing.
     */
    public void addAttributionItems(List<AttributionSource.Entry> list) {
        for (AttributionSource.Entry entry : list) {
            this.records.add(new AttributionItem(entry));
        }
    }

    /**
     * The twelve values map to fields 1 to 12 of record type 32, each written only if
     * Validator.isSet accepts it.
     */
    public void addMetricEvent(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12) {
        this.records.add(new MetricEvent(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12));
    }

    /**
     * Parameter order differs from field order: valueA, valueB and valueC go to fields 7 to 9, and
     * value5 goes to field 10.
     */
    public void addExtendedEvent(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC, int value5) {
        this.records.add(new ExtendedEvent(name, label, value1, value2, value3, value4, valueA, valueB, valueC, value5));
    }

    /**
     * longValue becomes field 3 and is written as a long, not an int.
     */
    public void addLongEvent(String name, String label, long longValue, int value1, int value2, int value3, int valueA, int valueB, int valueC) {
        this.records.add(new LongEvent(name, label, longValue, value1, value2, value3, valueA, valueB, valueC));
    }

    /**
     * SubEventA and SubEventB share the same layout and differ only in their record type, 35 and
     * 36.
     */
    public void addSubEventA(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC) {
        this.records.add(new SubEventA(name, label, value1, value2, value3, value4, valueA, valueB, valueC));
    }

    public void addSubEventB(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC) {
        this.records.add(new SubEventB(name, label, value1, value2, value3, value4, valueA, valueB, valueC));
    }

    /**
     * Same layout as addExtendedEvent, but with record type 34 instead of 33.
     */
    public void addTimedEvent(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC, int value5) {
        this.records.add(new TimedEvent(name, label, value1, value2, value3, value4, valueA, valueB, valueC, value5));
    }

    /**
     * Header field 4; like the timestamp, it is written only when at least 0.
     */
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /**
     * Header field 5, under the same > -1 rule as the timestamp.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Record type 35: name, label and three Validator-gated ints from StringEvent, followed by
     * value1 to value4 as fields 3 to 6.
     */
    public static final class SubEventA
            extends StringEvent {
        final int value1;
        final int value2;
        final int value3;
        final int value4;

        public SubEventA(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC) {
            super(35, name, label, valueA, valueB, valueC);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            super.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            NumericRecord.writeInt(3, this.value1, byteArrayOutputStream);
            NumericRecord.writeInt(4, this.value2, byteArrayOutputStream);
            NumericRecord.writeInt(5, this.value3, byteArrayOutputStream);
            NumericRecord.writeInt(6, this.value4, byteArrayOutputStream);
        }
    }

    /**
     * Same fields as SubEventA, under record type 36.
     */
    public static final class SubEventB
            extends StringEvent {
        final int value1;
        final int value2;
        final int value3;
        final int value4;

        public SubEventB(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC) {
            super(36, name, label, valueA, valueB, valueC);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            super.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            NumericRecord.writeInt(3, this.value1, byteArrayOutputStream);
            NumericRecord.writeInt(4, this.value2, byteArrayOutputStream);
            NumericRecord.writeInt(5, this.value3, byteArrayOutputStream);
            NumericRecord.writeInt(6, this.value4, byteArrayOutputStream);
        }
    }

    /**
     * Record type 37; field 3 carries a long instead of the int used by the other StringEvent
     * subtypes.
     */
    public static final class LongEvent
            extends StringEvent {
        final long longValue;
        final int value1;
        final int value2;
        final int value3;

        public LongEvent(String name, String label, long longValue, int value1, int value2, int value3, int valueA, int valueB, int valueC) {
            super(37, name, label, valueA, valueB, valueC);
            this.longValue = longValue;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            super.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            // Routed through NumericRecord.writeLong, so it is skipped when Validator.isSet
            // rejects it.
            NumericRecord.writeLong(3, this.longValue, byteArrayOutputStream);
            NumericRecord.writeInt(4, this.value1, byteArrayOutputStream);
            NumericRecord.writeInt(5, this.value2, byteArrayOutputStream);
            NumericRecord.writeInt(6, this.value3, byteArrayOutputStream);
        }
    }

    /**
     * Record type 33, which adds value5 as field 10 after the four ints in fields 3 to 6.
     */
    public static final class ExtendedEvent
            extends StringEvent {
        final int value1;
        final int value2;
        final int value3;
        final int value4;
        final int value5;

        public ExtendedEvent(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC, int value5) {
            super(33, name, label, valueA, valueB, valueC);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            super.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            NumericRecord.writeInt(3, this.value1, byteArrayOutputStream);
            NumericRecord.writeInt(4, this.value2, byteArrayOutputStream);
            NumericRecord.writeInt(5, this.value3, byteArrayOutputStream);
            NumericRecord.writeInt(6, this.value4, byteArrayOutputStream);
            NumericRecord.writeInt(10, this.value5, byteArrayOutputStream);
        }
    }

    /**
     * Record type 34, with the same fields as ExtendedEvent.
     */
    public static final class TimedEvent
            extends StringEvent {
        final int value1;
        final int value2;
        final int value3;
        final int value4;
        final int value5;

        public TimedEvent(String name, String label, int value1, int value2, int value3, int value4, int valueA, int valueB, int valueC, int value5) {
            super(34, name, label, valueA, valueB, valueC);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            super.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            NumericRecord.writeInt(3, this.value1, byteArrayOutputStream);
            NumericRecord.writeInt(4, this.value2, byteArrayOutputStream);
            NumericRecord.writeInt(5, this.value3, byteArrayOutputStream);
            NumericRecord.writeInt(6, this.value4, byteArrayOutputStream);
            NumericRecord.writeInt(10, this.value5, byteArrayOutputStream);
        }
    }

    /**
     * Shared base for record types 33 to 37. It holds name, label and three ints, written as
     * fields 1, 2, 7, 8 and 9. Subclasses call this writer first, then add fields 3 to 6 and
     * sometimes 10.
     */
    public abstract static class StringEvent
            extends NumericRecord {
        final String name;
        final String label;
        final int valueA;
        final int valueB;
        final int valueC;

        public StringEvent(int type, String name, String label, int valueA, int valueB, int valueC) {
            super(type);
            this.name = name;
            this.label = label;
            this.valueA = valueA;
            this.valueB = valueB;
            this.valueC = valueC;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            ProtoWriter.writeString(1, this.name, byteArrayOutputStream);
            ProtoWriter.writeString(2, this.label, byteArrayOutputStream);
            StringEvent.writeInt(7, this.valueA, byteArrayOutputStream);
            StringEvent.writeInt(8, this.valueB, byteArrayOutputStream);
            StringEvent.writeInt(9, this.valueC, byteArrayOutputStream);
        }
    }

    /**
     * Adds static int and long writers that skip a value unless Validator.isSet accepts it.
     * Subclasses call them through their own class name, which resolves to these same methods.
     */
    public abstract static class NumericRecord
            extends Record {
        public NumericRecord(int type) {
            super(type);
        }

        // Writes the value only when the validator accepts it
        public static void writeInt(int field, int value, OutputStream outputStream) throws IOException {
            if (!Validator.isSet(value)) {
                return;
            }
            ProtoWriter.writeInt(field, value, outputStream);
        }

        /**
         * Long counterpart of writeInt, with the same Validator gate.
         */
        public static void writeLong(int field, long value, OutputStream outputStream) throws IOException {
            if (!Validator.isSet(value)) {
                return;
            }
            ProtoWriter.writeLong(field, value, outputStream);
        }
    }

    /**
     * Record type 32 with no strings. If the Validator rejects all twelve values, outputA stays
     * empty and writeRecord emits nothing for this event.
     */
    public static final class MetricEvent
            extends NumericRecord {
        final int value1;
        final int value2;
        final int value3;
        final int value4;
        final int value5;
        final int value6;
        final int value7;
        final int value8;
        final int value9;
        final int value10;
        final int value11;
        final int value12;

        public MetricEvent(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12) {
            super(32);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
            this.value6 = value6;
            this.value7 = value7;
            this.value8 = value8;
            this.value9 = value9;
            this.value10 = value10;
            this.value11 = value11;
            this.value12 = value12;
        }

        @Override
        public void writeFields(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            MetricEvent.writeInt(1, this.value1, byteArrayOutputStream);
            MetricEvent.writeInt(2, this.value2, byteArrayOutputStream);
            MetricEvent.writeInt(3, this.value3, byteArrayOutputStream);
            MetricEvent.writeInt(4, this.value4, byteArrayOutputStream);
            MetricEvent.writeInt(5, this.value5, byteArrayOutputStream);
            MetricEvent.writeInt(6, this.value6, byteArrayOutputStream);
            MetricEvent.writeInt(7, this.value7, byteArrayOutputStream);
            MetricEvent.writeInt(8, this.value8, byteArrayOutputStream);
            MetricEvent.writeInt(9, this.value9, byteArrayOutputStream);
            MetricEvent.writeInt(10, this.value10, byteArrayOutputStream);
            MetricEvent.writeInt(11, this.value11, byteArrayOutputStream);
            MetricEvent.writeInt(12, this.value12, byteArrayOutputStream);
        }
    }

    /**
     * Record type 28. Unlike the NumericRecord types, it hands its ints to ProtoWriter with no
     * Validator gate or sentinel check.
     */
    public static final class RouteEvent
            extends Record {
        final String from;
        final String to;
        final int distance;
        final int duration;
        final int cost;

        public RouteEvent(String from, String to, int distance, int duration, int cost) {
            super(28);
            this.from = from;
            this.to = to;
            this.distance = distance;
            this.duration = duration;
            this.cost = cost;
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            // Field 1 holds to and field 2 holds from, the reverse of the constructor order, and
            // field 4 is not used. Keep this mapping in mind when editing.
            ProtoWriter.writeString(1, this.to, outputStream);
            ProtoWriter.writeString(2, this.from, outputStream);
            ProtoWriter.writeInt(3, this.distance, outputStream);
            ProtoWriter.writeInt(5, this.duration, outputStream);
            ProtoWriter.writeInt(6, this.cost, outputStream);
        }
    }

    /**
     * Record type 29: two strings and a count, written with no check in this class.
     */
    public static final class CustomEvent
            extends Record {
        final String label;
        final String name;
        final int count;

        public CustomEvent(String label, String name, int count) {
            super(29);
            this.label = label;
            this.name = name;
            this.count = count;
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            ProtoWriter.writeString(1, this.name, outputStream);
            ProtoWriter.writeString(2, this.label, outputStream);
            ProtoWriter.writeInt(3, this.count, outputStream);
        }
    }

    /**
     * Record type 31, wrapping one AttributionSource.Entry. Its key and value become fields 1 and
     * 2, so the entry must not be null.
     */
    public static final class AttributionItem
            extends Record {
        final AttributionSource.Entry item;

        public AttributionItem(AttributionSource.Entry entry) {
            super(31);
            this.item = entry;
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            ProtoWriter.writeString(1, this.item.key, outputStream);
            ProtoWriter.writeString(2, this.item.value, outputStream);
        }
    }

    /**
     * Record type 21: name and phone strings plus a nested identity sub-message.
     */
    public static final class UserProfile
            extends Record {
        String userName;
        String firstName;
        String lastName;
        String phone;
        final UserIdentity identity = new UserIdentity();

        public UserProfile() {
            super(21);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            // The identity is built in the second buffer first, so its size can decide whether
            // sub-message 31 is embedded in outputA ahead of the string fields.
            this.identity.write(byteArrayOutputStream2);
            // An identity that produced no bytes is left out entirely rather than sent as an empty
            // sub-message.
            if (byteArrayOutputStream2.size() > 0) {
                ProtoWriter.writeMessage(31, byteArrayOutputStream2, outputStream);
            }
            ProtoWriter.writeString(1, this.userName, outputStream);
            ProtoWriter.writeString(2, this.firstName, outputStream);
            ProtoWriter.writeString(3, this.lastName, outputStream);
            ProtoWriter.writeString(4, this.phone, outputStream);
        }

        /**
         * Not a Record; it is written only as a sub-message inside UserProfile.
         */
        public static final class UserIdentity {
            String identifier;
            /**
             * -1 means absent, and write then omits field 2.
             */
            long version = -1;

            public void write(ByteArrayOutputStream outputStream) throws IOException {
                ProtoWriter.writeString(1, this.identifier, outputStream);
                if (this.version != -1) {
                    ProtoWriter.writeLong(2, this.version, outputStream);
                }
            }
        }
    }

    /**
     * Record type 27: integer settings that all start at -1. Field 10 is not used.
     */
    public static final class IntParams
            extends Record {
        int orientation = -1;
        int margin = -1;
        int top = -1;
        int bottom = -1;
        int flags = -1;
        int gravity = -1;
        int height = -1;
        int start = -1;
        int end = -1;
        int depth = -1;
        int count = -1;
        int width = -1;
        int left = -1;
        int right = -1;

        public IntParams() {
            super(27);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            // Two rules are mixed here. orientation, flags and gravity use > -1, so any negative
            // value is dropped; the others use != -1, so only -1 is dropped. Example: an
            // orientation of -5 is omitted, but a margin of -5 is written.
            if (this.orientation > -1) {
                ProtoWriter.writeInt(1, this.orientation, outputStream);
            }
            if (this.margin != -1) {
                ProtoWriter.writeInt(2, this.margin, outputStream);
            }
            if (this.top != -1) {
                ProtoWriter.writeInt(3, this.top, outputStream);
            }
            if (this.bottom != -1) {
                ProtoWriter.writeInt(4, this.bottom, outputStream);
            }
            if (this.flags > -1) {
                ProtoWriter.writeInt(5, this.flags, outputStream);
            }
            if (this.gravity > -1) {
                ProtoWriter.writeInt(6, this.gravity, outputStream);
            }
            if (this.height != -1) {
                ProtoWriter.writeInt(7, this.height, outputStream);
            }
            if (this.start != -1) {
                ProtoWriter.writeInt(8, this.start, outputStream);
            }
            if (this.end != -1) {
                ProtoWriter.writeInt(9, this.end, outputStream);
            }
            if (this.depth != -1) {
                ProtoWriter.writeInt(11, this.depth, outputStream);
            }
            if (this.count != -1) {
                ProtoWriter.writeInt(12, this.count, outputStream);
            }
            if (this.width != -1) {
                ProtoWriter.writeInt(13, this.width, outputStream);
            }
            if (this.left != -1) {
                ProtoWriter.writeInt(14, this.left, outputStream);
            }
            if (this.right != -1) {
                ProtoWriter.writeInt(15, this.right, outputStream);
            }
        }
    }

    /**
     * Record type 26. The doubles use NaN and the ints -1 as unset, so only values stored through
     * setLocation are emitted.
     */
    public static final class LocationRecord
            extends Record {
        int provider = -1;
        double latitude = Double.NaN;
        double longitude = Double.NaN;
        double speed = Double.NaN;
        double accuracy = Double.NaN;
        long time = -1;

        public LocationRecord() {
            super(26);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            if (!Double.isNaN(this.latitude)) {
                ProtoWriter.writeDouble(1, this.latitude, outputStream);
            }
            if (!Double.isNaN(this.longitude)) {
                ProtoWriter.writeDouble(2, this.longitude, outputStream);
            }
            if (!Double.isNaN(this.speed)) {
                ProtoWriter.writeDouble(3, this.speed, outputStream);
            }
            if (!Double.isNaN(this.accuracy)) {
                ProtoWriter.writeDouble(4, this.accuracy, outputStream);
            }
            // Example: a time of 0 is written, but -1 is not.
            if (this.time > -1) {
                ProtoWriter.writeLong(5, this.time, outputStream);
            }
            if (this.provider != -1) {
                ProtoWriter.writeInt(6, this.provider, outputStream);
            }
        }
    }

    /**
     * Record type 25. type and sdkLevel are gated on -1, while the strings and deviceBytes go to
     * ProtoWriter with no null check here.
     */
    public static final class DeviceInfo
            extends Record {
        byte[] deviceBytes;
        String model;
        String serial;
        String brand;
        String fingerprint;
        String hardwareId;
        int type = -1;
        int sdkLevel = -1;

        public DeviceInfo() {
            super(25);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            if (this.type != -1) {
                ProtoWriter.writeInt(1, this.type, outputStream);
            }
            if (this.sdkLevel != -1) {
                ProtoWriter.writeInt(7, this.sdkLevel, outputStream);
            }
            ProtoWriter.writeString(2, this.model, outputStream);
            ProtoWriter.writeString(3, this.serial, outputStream);
            ProtoWriter.writeString(4, this.brand, outputStream);
            ProtoWriter.writeString(5, this.fingerprint, outputStream);
            ProtoWriter.writeString(6, this.hardwareId, outputStream);
            ProtoWriter.writeBytes(8, this.deviceBytes, outputStream);
        }
    }

    /**
     * Record type 23, the largest section. Identifiers and campaign data live in the nested
     * Attribution, which is written first as sub-message 31.
     */
    public static final class SessionRecord
            extends Record {
        final Attribution attribution = new Attribution();
        int sessionIndex = -1;
        int sessionType = -1;
        int networkType = -1;
        int screenWidth = -1;
        int batteryLevel = -1;
        float brightness = Float.NaN;
        float volume = Float.NaN;
        float scale = Float.NaN;
        int elapsed = -1;
        int duration = -1;
        long startTime = -1;
        long sessionId = -1;
        int deviceId = -1;
        int pageIndex = -1;
        String carrier;
        String osName;
        String locale;
        String countryCode;
        String model;
        String manufacturer;
        String brand;
        String macAddress;
        String networkName;

        public SessionRecord() {
            super(23);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            // writeTo reset outputB just before this record, so its size here reflects only this
            // attribution.
            this.attribution.write(byteArrayOutputStream2);
            if (byteArrayOutputStream2.size() > 0) {
                ProtoWriter.writeMessage(31, byteArrayOutputStream2, outputStream);
            }
            if (this.sessionIndex != -1) {
                ProtoWriter.writeInt(1, this.sessionIndex, outputStream);
            }
            ProtoWriter.writeString(2, this.carrier, outputStream);
            ProtoWriter.writeString(3, this.osName, outputStream);
            ProtoWriter.writeString(4, this.locale, outputStream);
            ProtoWriter.writeString(5, this.countryCode, outputStream);
            ProtoWriter.writeString(6, this.model, outputStream);
            ProtoWriter.writeString(7, this.manufacturer, outputStream);
            ProtoWriter.writeString(8, this.brand, outputStream);
            // sessionType and deviceId use != -1, while most int and long fields below use > -1
            // and so drop every negative value.
            if (this.sessionType != -1) {
                ProtoWriter.writeInt(9, this.sessionType, outputStream);
            }
            if (this.networkType > -1) {
                ProtoWriter.writeInt(10, this.networkType, outputStream);
            }
            if (this.screenWidth > -1) {
                ProtoWriter.writeInt(11, this.screenWidth, outputStream);
            }
            if (this.batteryLevel > -1) {
                ProtoWriter.writeInt(12, this.batteryLevel, outputStream);
            }
            // The floats use NaN as unset, so 0 and negative values are written.
            if (!Float.isNaN(this.brightness)) {
                ProtoWriter.writeFloat(13, this.brightness, outputStream);
            }
            if (!Float.isNaN(this.volume)) {
                ProtoWriter.writeFloat(14, this.volume, outputStream);
            }
            if (!Float.isNaN(this.scale)) {
                ProtoWriter.writeFloat(15, this.scale, outputStream);
            }
            ProtoWriter.writeString(16, this.macAddress, outputStream);
            if (this.elapsed > -1) {
                ProtoWriter.writeInt(17, this.elapsed, outputStream);
            }
            if (this.duration > -1) {
                ProtoWriter.writeInt(18, this.duration, outputStream);
            }
            if (this.startTime > -1) {
                ProtoWriter.writeLong(19, this.startTime, outputStream);
            }
            if (this.sessionId > -1) {
                ProtoWriter.writeLong(20, this.sessionId, outputStream);
            }
            if (this.deviceId != -1) {
                ProtoWriter.writeInt(23, this.deviceId, outputStream);
            }
            if (this.pageIndex > -1) {
                ProtoWriter.writeInt(24, this.pageIndex, outputStream);
            }
            ProtoWriter.writeString(25, this.networkName, outputStream);
        }

        /**
         * Written only inside SessionRecord. The two flag ints use -1 to mean never set.
         */
        public static final class Attribution {
            String androidId;
            String campaign;
            String content;
            int isOrganic = -1;
            int isRetargeting = -1;

            public void write(ByteArrayOutputStream outputStream) throws IOException {
                ProtoWriter.writeString(1, this.androidId, outputStream);
                ProtoWriter.writeString(2, this.campaign, outputStream);
                if (this.isOrganic != -1) {
                    ProtoWriter.writeInt(3, this.isOrganic, outputStream);
                }
                ProtoWriter.writeString(4, this.content, outputStream);
                if (this.isRetargeting != -1) {
                    ProtoWriter.writeInt(5, this.isRetargeting, outputStream);
                }
            }
        }
    }

    /**
     * Record type 24: three strings written as fields 1 to 3.
     */
    public static final class AppInfo
            extends Record {
        String appName;
        String appVersion;
        String appPackage;

        public AppInfo() {
            super(24);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            ProtoWriter.writeString(1, this.appName, outputStream);
            ProtoWriter.writeString(2, this.appVersion, outputStream);
            ProtoWriter.writeString(3, this.appPackage, outputStream);
        }
    }

    /**
     * Record type 22; the seven string arrays go through writeStrings as fields 3 to 9.
     */
    public static final class ArrayParams
            extends Record {
        String[] tags;
        String[] labels;
        String[] groups;
        String[] categories;
        String[] keys;
        String[] values;
        String[] ids;
        int primary = -1;
        int secondary = -1;

        public ArrayParams() {
            super(22);
        }

        @Override
        public void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream byteArrayOutputStream2) throws IOException {
            // primary is dropped only at -1, while secondary is dropped at any negative value.
            if (this.primary != -1) {
                ProtoWriter.writeInt(1, this.primary, outputStream);
            }
            if (this.secondary > -1) {
                ProtoWriter.writeInt(2, this.secondary, outputStream);
            }
            ProtoWriter.writeStrings(3, this.tags, outputStream);
            ProtoWriter.writeStrings(4, this.labels, outputStream);
            ProtoWriter.writeStrings(5, this.groups, outputStream);
            ProtoWriter.writeStrings(6, this.categories, outputStream);
            ProtoWriter.writeStrings(7, this.keys, outputStream);
            ProtoWriter.writeStrings(8, this.values, outputStream);
            ProtoWriter.writeStrings(9, this.ids, outputStream);
        }
    }

    /**
     * Base of every section and event; type is the tag used to embed the record in the payload.
     */
    public abstract static class Record {
        final int type;

        public Record(int type) {
            this.type = type;
        }

        /**
         * Implementations write their own fields into the first buffer and may use the second for
         * nested sub-messages. Both arrive empty from writeTo.
         */
        public abstract void writeFields(ByteArrayOutputStream outputStream, ByteArrayOutputStream buffer) throws IOException;

        // Emits the record as a nested message tagged with its type, unless no field was written
        public final void writeRecord(ByteArrayOutputStream byteArrayOutputStream, ByteArrayOutputStream byteArrayOutputStream2, OutputStream outputStream) throws IOException {
            this.writeFields(byteArrayOutputStream, byteArrayOutputStream2);
            // Skipping empty records keeps unset sections out of the payload entirely. A record's
            // tag therefore appears only when at least one of its fields produced bytes.
            if (byteArrayOutputStream.size() <= 0) {
                return;
            }
            ProtoWriter.writeMessage(this.type, byteArrayOutputStream, outputStream);
        }
    }
}
