/*
 * A checked IOException subtype with no message or fields of its own.
 */
package app.codec.proto;

import java.io.IOException;

final class InvalidBufferException extends IOException {}
