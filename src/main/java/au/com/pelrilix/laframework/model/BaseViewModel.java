package au.com.pelrilix.laframework.model;

import java.io.Serializable;

/**
 * Serializable, so subclass fields must be serializable too.
 */
public abstract class BaseViewModel implements Serializable {

    /**
     * used as an identifier for the object. any object as the same identifier is considered the
     * same object.
     */
    public abstract int getUniqueId();

    /**
     * must implement method to check if the server response has all necessary values.
     */
    public abstract boolean isValid();

}
