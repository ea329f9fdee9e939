package unnamed;

import java.math.BigInteger;

/**
 * Data holder whose fields are public and may all be null. The Boolean wrappers let null mean
 * unset, as distinct from false. bitrate, id, delivery, scalable, maintainAspectRatio and
 * apiFramework have setters but no getters, so they are read through the fields.
 */
public class MediaFile {

    /**
     * Height, width and bitrate are BigInteger, so they have no fixed range but need conversion
     * before use as int pixel sizes.
     */
    public BigInteger height;
    public BigInteger width;
    public String value;
    public Boolean scalable;
    public Boolean maintainAspectRatio;
    public String id;
    public String delivery;
    public String type;
    public BigInteger bitrate;
    public String apiFramework;

    /**
     * Gets the value of the height property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getHeight() {
        return height;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets the value of the width property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getWidth() {
        return width;
    }

    /**
     * Sets the value of the apiFramework property.
     *
     * @param value allowed object is {@link String }
     */
    public void setApiFramework(String value) {
        this.apiFramework = value;
    }

    /**
     * Sets the value of the bitrate property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setBitrate(BigInteger value) {
        this.bitrate = value;
    }

    /**
     * Sets the value of the delivery property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDelivery(String value) {
        this.delivery = value;
    }

    /**
     * Sets the value of the height property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setHeight(BigInteger value) {
        this.height = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Sets the value of the maintainAspectRatio property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setMaintainAspectRatio(Boolean value) {
        this.maintainAspectRatio = value;
    }

    /**
     * Sets the value of the scalable property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setScalable(Boolean value) {
        this.scalable = value;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets the value of the width property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setWidth(BigInteger value) {
        this.width = value;
    }

    @Override
    public String toString() {
        // Lists all ten fields and prints unset ones as "null", e.g. "MediaFile [value=null,
        // id=null, ...]".
        return "MediaFile" + " [value=" + value + ", id=" + id + ", delivery="
                + delivery + ", type=" + type + ", bitrate=" + bitrate
                + ", width=" + width + ", height=" + height + ", scalable="
                + scalable + ", maintainAspectRatio=" + maintainAspectRatio
                + ", apiFramework=" + apiFramework + "]";
    }
}
