/*
 * Receives playback output settings (sample rate, channel count, a format packet and metadata) and
 * also takes flush and close calls.
 */
package unnamed;

public interface PlaybackSink {
    public void setSampleRate(int sampleRate);

    public void setChannels(int channels);

    public void close();

    public void setFormat(Packet format);

    public void setMetadata(ByteReader meta);

    public void flush();
}
