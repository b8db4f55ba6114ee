package com.midato.asmr.event;

/**
 * A sound list, the sound categories or the banners were fetched and stored; receivers read the
 * database.
 */
public class WhiteNoiseSoundEvent extends BaseEvent {

    public enum TYPE {
        GET_WHITENOISESOUND_SUCCESS,
        GetWhiteNoiseSoundType,
        GET_BANNER_SUCCESS
    }

    /**
     * Null until setType; a switch on it then throws NullPointerException.
     */
    private TYPE type;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }
}
