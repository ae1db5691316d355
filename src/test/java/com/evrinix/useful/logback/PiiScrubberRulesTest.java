/*
 * Unit checks that a started PiiScrubber layout escapes its replacement text, matches field names
 * literally, keeps a null parent output null, and applies a Clojure var hook only while it is
 * bound. Each test builds its layout with layout and its event with event, both sharing one
 * LoggerContext.
 */
package com.evrinix.useful.logback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.contrib.jackson.JacksonJsonFormatter;

import clojure.lang.AFn;
import clojure.lang.RT;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PiiScrubberRulesTest {
  static final LoggerContext CONTEXT = new LoggerContext();

  /**
   * The context, the JSON formatter and every field name are set before start, so the layout
   * starts fully configured.
   */
  static PiiScrubber layout(String... fields) {
    PiiScrubber layout = new PiiScrubber();
    layout.setContext(CONTEXT);
    layout.setJsonFormatter(new JacksonJsonFormatter());
    for (String field : fields) {
      layout.setField(field);
    }
    layout.start();
    return layout;
  }

  static LoggingEvent event() {
    LoggingEvent event = new LoggingEvent("fqcn", CONTEXT.getLogger("shop"), Level.INFO, "paid", null, null);
    // The MDC holds email and order but no ssn, which the literal-match test relies on.
    event.setMDCPropertyMap(Map.of("email", "ann@example.com", "order", "A-17"));
    return event;
  }

  @Test
  void mementoWithQuoteAndBackslashStaysValidJson() throws Exception {
    PiiScrubber layout = layout("email");
    layout.setMemento("a\"b\\c");
    // readTree throws if the quote or backslash broke the JSON escaping.
    JsonNode line = new ObjectMapper().readTree(layout.doLayout(event()));
    assertEquals("a\"b\\c", line.get("mdc").get("email").asText());
  }

  @Test
  void fieldsAreMatchedLiterallyAndAbsentOnesChangeNothing() {
    // Neither name is a key of the event's MDC, and e.ail would match email only as a pattern, so
    // output must equal the parent's unscrubbed output.
    PiiScrubber layout = layout("ssn", "e.ail");
    LoggingEvent event = event();
    assertEquals(layout.superDoLayout(event), layout.doLayout(event));
  }

  @Test
  void emptyParentOutputStaysNull() {
    PiiScrubber layout = layout("email");
    layout.setIncludeTimestamp(false);
    layout.setIncludeLevel(false);
    layout.setIncludeThreadName(false);
    layout.setIncludeLoggerName(false);
    layout.setIncludeFormattedMessage(false);
    layout.setIncludeMDC(false);
    layout.setIncludeContextName(false);
    // With every include flag off, the result must stay null rather than become an empty string.
    assertNull(layout.doLayout(event()));
  }

  @Test
  void functionInternedAtRunTimeIsUsedUntilUnbound() throws Exception {
    PiiScrubber layout = layout("email");
    ObjectMapper mapper = new ObjectMapper();
    RT.var("com.evrinix.useful.logback.pii-scrubber", "-addCustomDataToJsonMap", new AFn() {
      public Object invoke(Object self, Object map, Object event) {
        ((Map<String, Object>) map).put("team", "payments");
        return null;
      }
    });
    try {
      assertEquals("payments", mapper.readTree(layout.doLayout(event())).get("team").asText());
    } finally {
      // Unbinding in finally keeps the hook from leaking into other tests; the next assertion
      // checks that it is no longer applied.
      RT.var("com.evrinix.useful.logback.pii-scrubber", "-addCustomDataToJsonMap").unbindRoot();
    }
    assertFalse(mapper.readTree(layout.doLayout(event())).has("team"));
  }
}
