/*
 * Configures the global logback context from inline XML so that a file appender writes events
 * through PiiScrubber. It then logs one event with three MDC entries and checks that the written
 * JSON line has the listed fields replaced by the memento and the rest untouched.
 */
package com.evrinix.useful.logback;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

class PiiScrubberTest {
  /**
   * The XML uses single quotes. ${out} resolves from the context property set before configuring,
   * and appendLineSeparator puts each event on its own line for readAllLines.
   */
  static final String CONFIG =
      "<configuration>"
    + "  <appender name='FILE' class='ch.qos.logback.core.FileAppender'>"
    + "    <file>${out}</file>"
    + "    <encoder class='ch.qos.logback.core.encoder.LayoutWrappingEncoder'>"
    + "      <layout class='com.evrinix.useful.logback.PiiScrubber'>"
    + "        <jsonFormatter class='ch.qos.logback.contrib.jackson.JacksonJsonFormatter'/>"
    + "        <appendLineSeparator>true</appendLineSeparator>"
    + "        <field>email</field>"
    + "        <field>ssn</field>"
    + "        <memento>***</memento>"
    + "      </layout>"
    + "    </encoder>"
    + "  </appender>"
    + "  <root level='INFO'><appender-ref ref='FILE'/></root>"
    + "</configuration>";

  @Test
  void logbackWritesScrubbedJsonLines(@TempDir Path dir) throws Exception {
    Path out = dir.resolve("log.json");
    LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
    // This is the context SLF4J is bound to, so it is reset first to drop any prior configuration.
    context.reset();
    context.putProperty("out", out.toString());
    JoranConfigurator configurator = new JoranConfigurator();
    configurator.setContext(context);
    configurator.doConfigure(new ByteArrayInputStream(CONFIG.getBytes(StandardCharsets.UTF_8)));

    MDC.put("email", "ann@example.com");
    MDC.put("ssn", "123-45-6789");
    MDC.put("order", "A-17");
    try {
      context.getLogger("shop").info("paid");
    } finally {
      MDC.clear();
      // Reset also stops the file appender, so the line is written out before the file is read.
      context.reset();
    }

    JsonNode line = new ObjectMapper().readTree(Files.readAllLines(out).get(0));
    assertEquals("paid", line.get("message").asText());
    assertEquals("***", line.get("mdc").get("email").asText());
    assertEquals("***", line.get("mdc").get("ssn").asText());
    // order is not a configured field, so its value passes through.
    assertEquals("A-17", line.get("mdc").get("order").asText());
  }
}
