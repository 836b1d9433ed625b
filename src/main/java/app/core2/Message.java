package app.core2;

/** A message EncoderRegistry.encode writes with the encoder registered for Message.class. */
public interface Message {
}
