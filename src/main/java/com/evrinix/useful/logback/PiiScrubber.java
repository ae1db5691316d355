/*
 * Adapts logback-contrib's JsonLayout so that any of its overridable methods can be replaced at
 * run time by a function from a Clojure namespace, which is loaded from the classpath when the
 * class initializes. Each method reads its Var on every call, passes the instance first and then
 * its own arguments with primitives boxed, and casts the result back to the Java return type. The
 * constructor requires a bound -init, whose result supplies the per-instance state field that the
 * functions can reach through the instance they receive. setField, setMemento and main have no
 * parent behaviour, so they throw UnsupportedOperationException when their function is missing,
 * and superDoLayout lets a replacement doLayout reach the parent formatting.
 */
package com.evrinix.useful.logback;

import ch.qos.logback.classic.pattern.ThrowableHandlingConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.contrib.json.JsonFormatter;
import ch.qos.logback.contrib.json.classic.JsonLayout;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusManager;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

// Each method delegates to the matching function in the
// com.evrinix.useful.logback.pii-scrubber namespace when it is bound,
// and otherwise falls back to JsonLayout.
public class PiiScrubber extends JsonLayout {
  /**
   * One Var per delegated method, all in the same namespace and named with a leading dash.
   * Interning only finds or creates the Var, so it exists but stays unbound until the namespace
   * defines a matching function. Java runs these initializers in textual order before the static
   * block below, so loading the namespace binds these same Var objects rather than new ones.
   */
  private static final Var initVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-init");
  private static final Var mainVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-main");
  private static final Var stopVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-stop");
  private static final Var getTimestampFormatTimezoneIdVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getTimestampFormatTimezoneId");
  private static final Var addTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addTimestamp");
  private static final Var setIncludeMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeMessage");
  private static final Var isIncludeLevelVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeLevel");
  private static final Var getFileHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getFileHeader");
  private static final Var addMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addMap");
  private static final Var setIncludeLoggerNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeLoggerName");
  private static final Var setIncludeLevelVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeLevel");
  private static final Var getStatusManagerVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getStatusManager");
  private static final Var setFileHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setFileHeader");
  private static final Var getPresentationFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getPresentationFooter");
  private static final Var getThrowableProxyConverterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getThrowableProxyConverter");
  private static final Var setIncludeTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeTimestamp");
  private static final Var setIncludeContextNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeContextName");
  private static final Var setContextVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setContext");
  private static final Var isIncludeThreadNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeThreadName");
  private static final Var isIncludeMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeMessage");
  private static final Var toStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toString");
  private static final Var isIncludeExceptionVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeException");
  private static final Var getContentTypeVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getContentType");
  private static final Var getTimestampFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getTimestampFormat");
  private static final Var setPresentationHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setPresentationHeader");
  private static final Var setFieldVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setField");
  private static final Var setJsonFormatterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setJsonFormatter");
  private static final Var isStartedVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isStarted");
  private static final Var startVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-start");
  private static final Var isAppendLineSeparatorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isAppendLineSeparator");
  private static final Var getFileFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getFileFooter");
  private static final Var getPresentationHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getPresentationHeader");
  private static final Var addInfoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo");
  private static final Var getContextVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getContext");
  private static final Var setMementoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setMemento");
  private static final Var isIncludeLoggerNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeLoggerName");
  private static final Var setThrowableProxyConverterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setThrowableProxyConverter");
  private static final Var formatTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-formatTimestamp");
  private static final Var doLayoutVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-doLayout");
  private static final Var toJsonMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toJsonMap");
  private static final Var getDeclaredOriginVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getDeclaredOrigin");
  private static final Var setAppendLineSeparatorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setAppendLineSeparator");
  private static final Var setIncludeFormattedMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeFormattedMessage");
  private static final Var cloneVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-clone");
  private static final Var addStatusVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addStatus");
  private static final Var setPresentationFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setPresentationFooter");
  private static final Var isIncludeFormattedMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeFormattedMessage");
  private static final Var hashCodeVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-hashCode");
  private static final Var addVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-add");
  private static final Var setIncludeThreadNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeThreadName");
  private static final Var addThrowableInfoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addThrowableInfo");
  private static final Var setTimestampFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setTimestampFormat");
  private static final Var setIncludeMDCVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeMDC");
  private static final Var addErrorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError");
  private static final Var addCustomDataToJsonMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addCustomDataToJsonMap");
  private static final Var setFileFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setFileFooter");
  private static final Var isIncludeTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeTimestamp");
  private static final Var setTimestampFormatTimezoneIdVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setTimestampFormatTimezoneId");
  private static final Var equalsVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-equals");
  private static final Var isIncludeMDCVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeMDC");
  private static final Var setIncludeExceptionVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeException");
  private static final Var getJsonFormatterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getJsonFormatter");
  private static final Var formatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-format");
  private static final Var addWarnVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn");
  private static final Var isIncludeContextNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeContextName");
  private static final Var createDateFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-createDateFormat");
  /**
   * The Vars whose names carry parameter types serve the overloaded methods. An overload looks up
   * its typed Var first and only then the plain one, so one function bound to the plain name must
   * accept every arity. For example, -addError gets (this, msg) from addError(String) and (this,
   * msg, throwable) from addError(String, Throwable).
   */
  private static final Var addInfoStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo-String");
  private static final Var addInfoStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo-String-Throwable");
  private static final Var toJsonMapILoggingEventVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toJsonMap-ILoggingEvent");
  private static final Var addErrorStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError-String-Throwable");
  private static final Var addErrorStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError-String");
  private static final Var addWarnStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn-String-Throwable");
  private static final Var addWarnStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn-String");

  static {
    try {
      // Loads the pii_scrubber namespace resource through PiiScrubber's class loader, which
      // defines the functions behind the Vars above. The checked failures are rethrown unchecked,
      // so a missing or broken namespace aborts class initialization and every later use of the
      // class fails.
      Util.loadWithClass("/com/evrinix/useful/logback/pii_scrubber", PiiScrubber.class);
    } catch (IOException | ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }


  /**
   * Per-instance value taken from -init's result. Because it is final it is assigned exactly once,
   * in the constructor, so any later per-instance change has to happen inside the object it refers
   * to.
   */
  public final Object state;
  /**
   * Construction has two steps: the JsonLayout constructor runs first, then -init is called with
   * no arguments. Unlike most methods there is no parent fallback here, so an unbound -init makes
   * every construction fail.
   */
  public PiiScrubber() {
    super();

    IFn fn = null;
    Var v;

    // The binding is read on each call rather than cached in a field, so redefining the function
    // in the namespace affects later calls without reloading the class. The same pattern repeats
    // in every delegating method below.
    v = initVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null)
      throw new UnsupportedOperationException("com.evrinix.useful.logback.pii-scrubber/-init not defined");

    // -init must return an indexed collection with at least two elements. RT.nth throws when an
    // index is out of range, so a result with fewer than two elements aborts construction.
    Object x = fn.invoke();
    RT.nth(x, 0);
    // Element 1 becomes the state; e.g. a result of [nil some-atom] stores some-atom in the field.
    state = RT.nth(x, 1);
  }

  
  /**
   * Receives (this, pattern) and must return a DateFormat. Any other non-nil result fails here
   * with ClassCastException, while nil passes through as null.
   */
  public DateFormat createDateFormat(String arg1){
    IFn fn = null;
    Var v;
    v = createDateFormatVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (DateFormat)fn.invoke(this,arg1);
    else
      return super.createDateFormat(arg1);
  }
  /**
   * Three-level lookup: the typed -addError-String-Throwable, then the shared -addError, then the
   * parent. Whichever function is found receives (this, msg, throwable).
   */
  public void addError(String arg1,Throwable arg2){
    IFn fn = null;
    Var v;
    v = addErrorStringThrowableVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addErrorVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	// Returns immediately so the invoke below only runs when one of the two Vars produced a
	// function.
	super.addError(arg1,arg2);
	return;
      }
    }
    fn.invoke(this,arg1,arg2);
  }
  /**
   * The flag is boxed to the canonical Boolean.TRUE or Boolean.FALSE, so Clojure treats false as
   * falsey. The same boxing is used by every boolean setter below.
   */
  public void setIncludeException(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeExceptionVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this, arg1 ? Boolean.TRUE : Boolean.FALSE);
    } else {
      super.setIncludeException(arg1);
    }
  }
  /**
   * Result is cast to ThrowableHandlingConverter; a nil result comes back as null.
   */
  public ThrowableHandlingConverter getThrowableProxyConverter(){
    IFn fn = null;
    Var v;
    v = getThrowableProxyConverterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (ThrowableHandlingConverter)fn.invoke(this);
    else
      return super.getThrowableProxyConverter();
  }
  /**
   * A bound -toString, -equals or -hashCode changes how this layout prints and compares; without
   * them the inherited versions apply.
   */
  public String toString(){
    IFn fn = null;
    Var v;
    v = toStringVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (String)fn.invoke(this);
    else
      return super.toString();
  }
  /**
   * When -stop is bound, this method does not run the parent stop. Calling .stop on the instance
   * from inside the function would enter this method again and recurse.
   */
  public void stop(){
    IFn fn = null;
    Var v;
    v = stopVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this);
    } else {
      super.stop();
    }
  }
  /**
   * The function's result is cast to Boolean and unboxed. Returning nil throws
   * NullPointerException, and returning a non-Boolean such as a keyword throws ClassCastException.
   * The same rule holds for every boolean getter below.
   */
  public boolean isIncludeMDC(){
    IFn fn = null;
    Var v;
    v = isIncludeMDCVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeMDC();
  }
  /**
   * The footer string, including null, is passed to the function unchanged.
   */
  public void setFileFooter(String arg1){
    IFn fn = null;
    Var v;
    v = setFileFooterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1);
    else
      super.setFileFooter(arg1);
  }
  /**
   * The formatter is passed unchanged; only without -setJsonFormatter does the parent receive it.
   */
  public void setJsonFormatter(JsonFormatter arg1){
    IFn fn = null;
    Var v;
    v = setJsonFormatterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1);
    else
      super.setJsonFormatter(arg1);
  }
  /**
   * Arguments arrive as (this, key, flag, map, map) with the flag boxed. The return value is
   * discarded, so a replacement can only act through the maps it is given or through the instance.
   */
  public void addMap(String arg1,boolean arg2,Map arg3,Map arg4){
    IFn fn = null;
    Var v;
    v = addMapVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1,arg2 ? Boolean.TRUE : Boolean.FALSE,arg3,arg4);
    else
      super.addMap(arg1,arg2,arg3,arg4);
  }
  /**
   * Uses the same fallback chain as addError(String, Throwable): -addWarn-String-Throwable, then
   * -addWarn, then the parent.
   */
  public void addWarn(String arg1, Throwable arg2){
    IFn fn = null;
    Var v;
    v = addWarnStringThrowableVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addWarnVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	super.addWarn(arg1,arg2);
	return;
      }
    }
    fn.invoke(this,arg1,arg2);
  }
  /**
   * The Boolean cast rule applies; a nil result throws.
   */
  public boolean isIncludeException(){
    IFn fn = null;
    Var v;
    v = isIncludeExceptionVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeException();
  }
  /**
   * Stores or replaces the converter only through the bound function, or else through the parent.
   */
  public void setThrowableProxyConverter(ThrowableHandlingConverter arg1){
    IFn fn = null;
    Var v;
    v = setThrowableProxyConverterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1);
    else
      super.setThrowableProxyConverter(arg1);
  }
  /**
   * The result must be a Boolean; a nil or non-Boolean result throws.
   */
  public boolean isIncludeLevel(){
    IFn fn = null;
    Var v;
    v = isIncludeLevelVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeLevel();
  }
  /**
   * A nil result from -getFileHeader is returned as null.
   */
  public String getFileHeader(){
    IFn fn = null;
    Var v;
    v = getFileHeaderVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) {
      return (String)fn.invoke(this);
    } else {
      return super.getFileHeader();
    }
  }
  /**
   * The flag is passed to the function as a canonical Boolean.
   */
  public void setIncludeContextName(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeContextNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else super.setIncludeContextName(arg1);
  }
  /**
   * Returns the function's string result cast to String.
   */
  public String getTimestampFormat(){
    IFn fn = null;
    Var v;
    v = getTimestampFormatVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      return (String)fn.invoke(this);
    else
      return super.getTimestampFormat();
  }
  /**
   * The function receives (this, map, event). Its return value is ignored, so any custom entries
   * must be put into the passed map itself.
   */
  public void addCustomDataToJsonMap(Map arg1,ILoggingEvent arg2){
    IFn fn = null;
    Var v;
    v = addCustomDataToJsonMapVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1,arg2);
    else
      super.addCustomDataToJsonMap(arg1,arg2);
  }
  /**
   * Any Number result is accepted and narrowed with intValue, so a Long keeps only its low 32
   * bits: 4294967297 (2^32 + 1) yields 1. A nil result throws NullPointerException.
   */
  public int hashCode(){
    IFn fn = null;
    Var v;
    v = hashCodeVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      return ((Number)fn.invoke(this)).intValue();
    else
      return super.hashCode();
  }
  /**
   * Falls back from -addWarn-String to the shared -addWarn, which then gets two arguments, (this,
   * msg).
   */
  public void addWarn(String arg1){
    IFn fn = null;
    Var v;
    v = addWarnStringVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addWarnVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	super.addWarn(arg1);
	return;
      }
    }
    fn.invoke(this,arg1);
  }
  /**
   * The zone id string is passed through unchanged.
   */
  public void setTimestampFormatTimezoneId(String arg1){
    IFn fn = null;
    Var v;
    v = setTimestampFormatTimezoneIdVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1);
    else
      super.setTimestampFormatTimezoneId(arg1);
  }
  /**
   * The other object is passed unchanged, null included. The result follows the Boolean cast rule,
   * so a nil result throws rather than meaning false.
   */
  public boolean equals(Object arg1){
    IFn fn = null;
    Var v;
    v = equalsVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      return (Boolean)fn.invoke(this,arg1);
    else
      return super.equals(arg1);
  }
  /**
   * The result must be a Boolean, otherwise the cast or unboxing throws.
   */
  public boolean isIncludeMessage(){
    IFn fn = null;
    Var v;
    v = isIncludeMessageVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeMessage();
  }
  /**
   * Returns the function's result cast to JsonFormatter; nil comes back as null.
   */
  public JsonFormatter getJsonFormatter(){
    IFn fn = null;
    Var v;
    v = getJsonFormatterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (JsonFormatter)fn.invoke(this);
    else
      return super.getJsonFormatter();
  }
  /**
   * The Boolean cast rule applies here too.
   */
  public boolean isIncludeContextName(){
    IFn fn = null;
    Var v;
    v = isIncludeContextNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeContextName();
  }
  /**
   * Only one Var is consulted here, unlike addInfo, addWarn and addError. A status therefore goes
   * either to -addStatus or to the parent, never to both.
   */
  public void addStatus(Status status){
    IFn fn = null;
    Var v;
    v = addStatusVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this, status);
    } else {
      super.addStatus(status);
    }
  }
  /**
   * A nil result comes back as null.
   */
  public String getPresentationFooter(){
    IFn fn = null;
    Var v;
    v = getPresentationFooterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) {
      return (String)fn.invoke(this);
    } else {
      return super.getPresentationFooter();
    }
  }
  /**
   * The long value is boxed with Numbers.num and the flag becomes a canonical Boolean. For
   * example, (key, true, 1000, map) arrives as (this, key, true, 1000, map).
   */
  public void addTimestamp(String arg1,boolean arg2,long arg3,Map arg4){
    IFn fn = null;
    Var v;
    v = addTimestampVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      fn.invoke(this,arg1,arg2 ? Boolean.TRUE : Boolean.FALSE,Numbers.num(arg3),arg4);
    else
      super.addTimestamp(arg1,arg2,arg3,arg4);
  }
  /**
   * The result is cast to Boolean and unboxed.
   */
  public boolean isIncludeTimestamp(){
    IFn fn = null;
    Var v;
    v = isIncludeTimestampVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeTimestamp();
  }
  /**
   * Lookup order is -addInfo-String, then the shared -addInfo, then the parent; the function
   * receives (this, msg).
   */
  public void addInfo(String msg){
    IFn fn = null;
    Var v;
    v = addInfoStringVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addInfoVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	super.addInfo(msg);
	return;
      }
    }
    fn.invoke(this,msg);
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeThreadName(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeThreadNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setIncludeThreadName(arg1);
  }
  /**
   * The Boolean cast rule applies.
   */
  public boolean isIncludeFormattedMessage(){
    IFn fn = null;
    Var v;
    v = isIncludeFormattedMessageVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeFormattedMessage();
  }
  /**
   * -isStarted, -start and -stop are looked up independently of each other. Binding only some of
   * them mixes replacement and parent behaviour within the same lifecycle.
   */
  public boolean isStarted(){
    IFn fn = null;
    Var v;
    v = isStartedVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isStarted();
  }
  /**
   * When -start is bound, the parent start is not run by this method.
   */
  public void start(){
    IFn fn = null;
    Var v;
    v = startVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this);
    else
      super.start();
  }
  /**
   * The long timestamp is boxed with Numbers.num before the call. The result must be a string or
   * nil.
   */
  public String formatTimestamp(long arg1){
    IFn fn = null;
    Var v;
    v = formatTimestampVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (String)fn.invoke(this,Numbers.num(arg1));
    else
      return super.formatTimestamp(arg1);
  }
  /**
   * The pattern string is passed through; with no -setTimestampFormat the parent receives it.
   */
  public void setTimestampFormat(String arg1){
    IFn fn = null;
    Var v;
    v = setTimestampFormatVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1);
    else
      super.setTimestampFormat(arg1);
  }
  /**
   * Receives (this, name, flag, value, map) with the flag boxed. Nothing is returned, so any
   * effect must land in the passed map or on the instance.
   */
  public void add(String arg1,boolean arg2,String arg3,Map arg4){
    IFn fn = null;
    Var v;
    v = addVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1,arg2 ? Boolean.TRUE : Boolean.FALSE,arg3,arg4);
    else
      super.add(arg1,arg2,arg3,arg4);
  }
  /**
   * A nil or non-Boolean result throws instead of defaulting.
   */
  public boolean isAppendLineSeparator(){
    IFn fn = null;
    Var v;
    v = isAppendLineSeparatorVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isAppendLineSeparator();
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeMessage(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeMessageVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setIncludeMessage(arg1);
  }
  /**
   * The Boolean cast rule applies.
   */
  public boolean isIncludeLoggerName(){
    IFn fn = null;
    Var v;
    v = isIncludeLoggerNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeLoggerName();
  }
  /**
   * Receives (this, name, flag, event, map) with the flag boxed. The return value is discarded, as
   * in add and addMap.
   */
  public void addThrowableInfo(String arg1,boolean arg2,ILoggingEvent arg3,Map arg4){
    IFn fn = null;
    Var v;
    v = addThrowableInfoVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1,arg2 ? Boolean.TRUE : Boolean.FALSE,arg3,arg4);
    else
      super.addThrowableInfo(arg1,arg2,arg3,arg4);
  }
  /**
   * A nil result comes back as null.
   */
  public String getFileFooter(){
    IFn fn = null;
    Var v;
    v = getFileFooterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      return (String)fn.invoke(this);
    } else {
      return super.getFileFooter();
    }
  }
  /**
   * The header string is passed unchanged.
   */
  public void setPresentationHeader(String arg1){
    IFn fn = null;
    Var v;
    v = setPresentationHeaderVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) {
      fn.invoke(this,arg1);
    } else {
      super.setPresentationHeader(arg1);
    }
  }
  /**
   * Returns the function's result cast to String.
   */
  public String getContentType(){
    IFn fn = null;
    Var v;
    v = getContentTypeVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (String) fn.invoke(this);
    else
      return super.getContentType();
  }
  /**
   * The header string is passed unchanged.
   */
  public void setFileHeader(String arg1){
    IFn fn = null;
    Var v;
    v = setFileHeaderVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) {
      fn.invoke(this, arg1);
    } else {
      super.setFileHeader(arg1);
    }
  }
  /**
   * Whatever -clone returns is handed back as is, with no cast. The parent clone, used only when
   * the Var is unbound, may throw CloneNotSupportedException.
   */
  public Object clone() throws CloneNotSupportedException {
    IFn fn = null;
    Var v;
    v = cloneVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return fn.invoke(this);
    else
      return super.clone();
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeLevel(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeLevelVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setIncludeLevel(arg1);
  }
  /**
   * Lookup order is -addError-String, then the shared -addError, then the parent; the function
   * receives (this, msg).
   */
  public void addError(String msg){
    IFn fn = null;
    Var v;
    v = addErrorStringVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addErrorVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	super.addError(msg);
	return;
      }
    } 
    fn.invoke(this,msg);
  }
  /**
   * The footer string is passed unchanged.
   */
  public void setPresentationFooter(String arg1){
    IFn fn = null;
    Var v;
    v = setPresentationFooterVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1);
    else
      super.setPresentationFooter(arg1);
  }
  /**
   * Turns one logging event into its output string. A bound -doLayout replaces the whole parent
   * formatting and can reach that formatting through superDoLayout. Calling doLayout on the
   * instance from inside the function would loop back here.
   */
  public String doLayout(ILoggingEvent arg1){
    IFn fn = null;
    Var v;
    v = doLayoutVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (String)fn.invoke(this,arg1);
    else
      return super.doLayout(arg1);
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeMDC(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeMDCVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setIncludeMDC(arg1);
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setAppendLineSeparator(boolean arg1){
    IFn fn = null;
    Var v;
    v = setAppendLineSeparatorVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setAppendLineSeparator(arg1);
  }
  /**
   * Lookup order is -addInfo-String-Throwable, then the shared -addInfo, then the parent; the
   * function receives (this, msg, throwable).
   */
  public void addInfo(String arg1, Throwable arg2){
    IFn fn = null;
    Var v;
    v = addInfoStringThrowableVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn == null) {
      v = addInfoVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if (fn == null) {
	super.addInfo(arg1,arg2);
	return;
      }
    }
    fn.invoke(this,arg1,arg2); 
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeLoggerName(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeLoggerNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    else
      super.setIncludeLoggerName(arg1);
  }
  /**
   * Returns the function's result cast to StatusManager; nil comes back as null.
   */
  public StatusManager getStatusManager(){
    IFn fn = null;
    Var v;
    v = getStatusManagerVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (StatusManager)fn.invoke(this);
    else
      return super.getStatusManager();
  }
  /**
   * The Boolean cast rule applies.
   */
  public boolean isIncludeThreadName(){
    IFn fn = null;
    Var v;
    v = isIncludeThreadNameVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (Boolean)fn.invoke(this);
    else
      return super.isIncludeThreadName();
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeTimestamp(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeTimestampVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) {
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE);
    }else {
      super.setIncludeTimestamp(arg1);
    }
  }
  /**
   * Dispatch order is -toJsonMap-ILoggingEvent, then the shared -toJsonMap, then the parent.
   */
  public Map toJsonMap(ILoggingEvent arg1){
    IFn fn = null;
    Var v;
    v = toJsonMapILoggingEventVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn == null) {
      v = toJsonMapVar;
      fn = (IFn) (v.isBound() ? v.get() : null );
      if(fn == null) {
	return super.toJsonMap(arg1);
      }
    }
    // The result is cast to Map. A Clojure persistent map is accepted because it implements
    // java.util.Map.
    return (Map)fn.invoke(this,arg1); 
  }
  /**
   * Both the date and the formatter are passed to the function unchanged.
   */
  public String format(Date arg1,DateFormat arg2){
    IFn fn = null;
    Var v;
    v = formatVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (String)fn.invoke(this,arg1,arg2);
    else
      return super.format(arg1,arg2);
  }
  /**
   * Whatever -getDeclaredOrigin returns is passed back uncast.
   */
  public Object getDeclaredOrigin(){
    IFn fn = null;
    Var v;
    v = getDeclaredOriginVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return fn.invoke(this);
    else
      return super.getDeclaredOrigin();
  }
  /**
   * When -setContext is bound, this call does not set the parent's context. An unbound -getContext
   * then keeps returning whatever the parent held before.
   */
  public void setContext(Context arg1){
    IFn fn = null;
    Var v;
    v = setContextVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this, arg1);
    } else {
      super.setContext(arg1);
    }
  }
  /**
   * Returns the function's result cast to Context; nil comes back as null.
   */
  public Context getContext(){
    IFn fn = null;
    Var v;
    v = getContextVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (Context)fn.invoke(this);
    else
      return super.getContext();
  }
  /**
   * A nil result comes back as null.
   */
  public String getPresentationHeader(){
    IFn fn = null;
    Var v;
    v = getPresentationHeaderVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if (fn != null) 
      return (String)fn.invoke(this);
    else
      return super.getPresentationHeader();
  }
  /**
   * The flag is boxed as a canonical Boolean.
   */
  public void setIncludeFormattedMessage(boolean arg1){
    IFn fn = null;
    Var v;
    v = setIncludeFormattedMessageVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null)
      fn.invoke(this,arg1 ? Boolean.TRUE : Boolean.FALSE); 
    else
      super.setIncludeFormattedMessage(arg1);
  }
  /**
   * Returns the function's result cast to String.
   */
  public String getTimestampFormatTimezoneId(){
    IFn fn = null;
    Var v;
    v = getTimestampFormatTimezoneIdVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) 
      return (String)fn.invoke(this);
    else
      return super.getTimestampFormatTimezoneId();
  }
  /**
   * Has no parent fallback: without -setField, every call throws UnsupportedOperationException, so
   * any caller of this setter depends on the function being defined.
   */
  public void setField(String arg1){
    IFn fn = null;
    Var v;
    v = setFieldVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this, arg1);
    } else {
      throw new UnsupportedOperationException("setField (com.evrinix.useful.logback.pii-scrubber/-setField not defined?)");
    }
  }
  /**
   * Same as setField: there is no fallback, so an unbound -setMemento makes each call throw
   * UnsupportedOperationException.
   */
  public void setMemento(String arg1){
    IFn fn = null;
    Var v;
    v = setMementoVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      fn.invoke(this, arg1);
    } else {
      throw new UnsupportedOperationException("setMemento (com.evrinix.useful.logback.pii-scrubber/-setMemento not defined?)");
    }
  }
  /**
   * Gives namespace functions a way to run JsonLayout's own doLayout on an event, bypassing any
   * bound -doLayout. The argument is typed Object and cast, so a value that is not an
   * ILoggingEvent throws ClassCastException.
   */
  public String superDoLayout(Object event){
    return super.doLayout((ILoggingEvent) event);
  }
  /**
   * Command-line entry point with no parent fallback; an unbound -main throws
   * UnsupportedOperationException.
   */
  public static void main(String[] args){
    IFn fn = null;
    Var v;
    v = mainVar;
    fn = (IFn) (v.isBound() ? v.get() : null );
    if(fn != null) {
      // applyTo spreads the strings as separate arguments, so ["a" "b"] calls -main with "a" and
      // "b". For an empty array RT.seq yields nil, and -main is called with no arguments.
      fn.applyTo(RT.seq((Object) args));
      return ;
    } else {
      throw new UnsupportedOperationException("com.evrinix.useful.logback.pii-scrubber/-main not defined");
    }
  }
}
