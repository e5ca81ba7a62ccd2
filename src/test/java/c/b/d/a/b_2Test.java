/*
 * Expects b_2.a to give PRIVATE for ':', ',' and true, and REGISTRY for '!', '?' and false. It
 * expects an IllegalArgumentException for '&', the only other character tried.
 */
package c.b.d.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class b_2Test {
  @Test
  public void eachMarkerAndTerminatorGivesItsType() {
    assertEquals(b_2.PRIVATE, b_2.a(':'));
    assertEquals(b_2.PRIVATE, b_2.a(','));
    assertEquals(b_2.REGISTRY, b_2.a('!'));
    assertEquals(b_2.REGISTRY, b_2.a('?'));
    assertEquals(b_2.PRIVATE, b_2.a(true));
    assertEquals(b_2.REGISTRY, b_2.a(false));
  }

  @Test(expected = IllegalArgumentException.class)
  public void anyOtherCharThrows() {
    b_2.a('&');
  }
}
