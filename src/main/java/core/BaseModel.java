/*
 * An abstract root type with no state or behaviour of its own.
 */
package core;

public abstract class BaseModel {
    public BaseModel() {
    }
}
