/*
 * Stands in for the Rokon engine's BufferObject; the game only declares values of this type.
 */
package com.telrora.rokon;

public class BufferObject {
}
