import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

// Logs two events through SLF4J; example/logback.xml names PiiScrubber as their layout.
public class Example {
  /**
   * MDC is bound to the calling thread, so both events below carry all three values.
   */
  public static void main(String[] args) {
    Logger log = LoggerFactory.getLogger(Example.class);
    MDC.put("email", "ann@example.com");
    MDC.put("ssn", "123-45-6789");
    MDC.put("order", "A-17");
    log.info("customer signed up");
    log.info("order paid");
    // Clearing keeps these values off any later event logged on this thread.
    MDC.clear();
  }
}
