(ns com.evrinix.useful.logback.pii-scrubber
  "Functions behind com.evrinix.useful.logback.PiiScrubber: the layout writes
  JsonLayout's JSON with the string value of every configured field replaced
  by the memento."
  (:require [clojure.string :as str])
  (:import (com.evrinix.useful.logback PiiScrubber)
           (com.fasterxml.jackson.core.io JsonStringEncoder)
           (java.util.regex Pattern)))

(defn- config [^PiiScrubber this]
  (.state this))

(defn- field-pattern
  "Matches \"field\": \"value\" for any of the fields, taken literally."
  [fields]
  (Pattern/compile
   (str "\"(" (str/join "|" (map #(Pattern/quote %) fields)) ")\"(\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\"")))

(defn- json-string [^String s]
  (str "\"" (String. (.quoteAsString (JsonStringEncoder/getInstance) s)) "\""))

(defn -init []
  [nil (atom {:fields #{} :memento "[scrubbed]"})])

(defn -setField [this field]
  (swap! (config this)
         (fn [c]
           (let [fields (conj (:fields c) field)]
             (assoc c :fields fields :pattern (field-pattern fields))))))

(defn -setMemento [this memento]
  (swap! (config this) assoc :memento memento))

(defn -doLayout [^PiiScrubber this event]
  (let [json (.superDoLayout this event)
        {:keys [pattern memento]} @(config this)]
    (if (and json pattern)
      (let [value (json-string memento)]
        (str/replace json pattern (fn [[_ field sep]] (str "\"" field "\"" sep value))))
      json)))
