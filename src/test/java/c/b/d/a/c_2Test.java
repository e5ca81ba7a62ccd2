/*
 * Expects c_2.a to turn one encoded string into a single flat map of names to b_2 values. The
 * second case expects an empty name to be left out of the map.
 */
package c.b.d.a;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import org.junit.Test;

public class c_2Test {
  @Test
  public void parsesNestedNamesIntoAFlatMap() {
    assertEquals(
        ImmutableMap.of("co.uk", b_2.REGISTRY, "gov.co.uk", b_2.PRIVATE, "com.uk", b_2.REGISTRY),
        c_2.a("ku.&oc!.vog,?moc??"));
  }

  @Test
  public void anEmptyNameIsNotRecorded() {
    assertEquals(ImmutableMap.of("uk", b_2.PRIVATE), c_2.a("!ku,?"));
  }
}
