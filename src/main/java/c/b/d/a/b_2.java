package c.b.d.a;

/**
 * Entry types, each identified by a marker and a terminator character in the encoded data.
 */
@com.google.common.annotations.Beta
@com.google.common.annotations.GwtCompatible
public enum b_2 {
  PRIVATE(':', ','),
  REGISTRY('!', '?');

  private final char marker;

  private final char terminator;

  b_2(char marker, char terminator) {
    this.marker = marker;
    this.terminator = terminator;
  }

  char a() {
    return this.marker;
  }

  char b() {
    return this.terminator;
  }

  /**
   * Returns the enum value whose marker or terminator character equals the given character.
   */
  static b_2 a(char c) {
    // A character matches on either its marker or its terminator, so ':' and ',' both give
    // PRIVATE, and '!' and '?' both give REGISTRY.
    for (b_2 type : values()) {
      if (type.a() == c || type.b() == c) {
        return type;
      }
    }
    // Any other character, including '&', throws.
    throw new IllegalArgumentException("No enum corresponding to given code: " + c);
  }

  /**
   * Returns {@code PRIVATE} if {@code key} is true, otherwise {@code REGISTRY}.
   */
  static b_2 a(boolean key) {
    return key ? PRIVATE : REGISTRY;
  }
}
