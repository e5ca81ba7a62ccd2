package c.b.d.a;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Parses an encoded string into a flat map from names to their {@link b_2} type.
 *
 * The nesting structure of the names is stored in the delimiters of the input; each segment
 * is stored reversed.
 */
@com.google.common.annotations.GwtCompatible
final class c_2 {
  // Joiner used for joining segments.
  private static final Joiner JOINER = Joiner.on("");

  /**
   * Consumes a (character) sequence and produces a corresponding flat map.
   */
  static ImmutableMap<String, b_2> a(CharSequence rawSequence) {
    ImmutableMap.Builder<String, b_2> outputBuilder = ImmutableMap.builder();
    int current = 0;
    final int length = rawSequence.length();
    while (current < length) {
      current += parseNode(Lists.<CharSequence>newLinkedList(), rawSequence, current, outputBuilder);
    }
    return outputBuilder.build();
  }

  private static CharSequence reverse(CharSequence input) {
    return new StringBuilder(input).reverse();
  }

  // Parses one node and its children starting at start; returns the number of characters consumed.
  private static int parseNode(List<CharSequence> segments, CharSequence rawSequence,
      int start, ImmutableMap.Builder<String, b_2> outputBuilder) {
    final int length = rawSequence.length();
    int current = start;
    char state = '\0';
    while (current < length) {
      state = rawSequence.charAt(current);
      // '&' ends a segment without recording an entry. The other four also name the entry's type.
      if (state == '&' || state == '?' || state == '!' || state == ':' || state == ',') {
        break;
      }
      current++;
    }

    // Each segment is reversed and added at the front, so the joined name runs from the innermost
    // segment to the outermost. For example, "ab&dc??" yields "cdba" as REGISTRY.
    segments.add(0, reverse(rawSequence.subSequence(start, current)));

    if (state == '!' || state == '?' || state == ':' || state == ',') {
      final String name = JOINER.join(segments);
      // An empty joined name is not recorded.
      if (name.length() > 0) {
        outputBuilder.put(name, b_2.a(state));
      }
    }

    // This skips the delimiter, so the returned count includes it.
    ++current;

    // '?' and ',' close this node as a leaf. Other delimiters open children, which are read until
    // a '?' or ',' closes this level.
    if (state != '?' && state != ',') {
      while (current < length) {
        current += parseNode(segments, rawSequence, current, outputBuilder);

        if (rawSequence.charAt(current) == '?' || rawSequence.charAt(current) == ',') {
          ++current;
          break;
        }
      }
    }
    // This pops this node's segment so that sibling nodes do not inherit it.
    segments.remove(0);
    return current - start;
  }
}
