/*
 * Holds one protobuf-lite message and converts it to and from the protobuf wire format. The
 * message has a nested header, three strings, two repeated PricePair lists and thirty-eight double
 * fields. Incoming bytes go through parseFrom, and the lite runtime then drives dynamicMethod: it
 * creates a fresh record, fills it field by field in MERGE_FROM_STREAM, and freezes its lists with
 * MAKE_IMMUTABLE. Outgoing, getSerializedSize and writeTo walk the fields in the same ascending
 * order and skip the same absent values: empty strings, doubles equal to zero, a null header and
 * empty lists. The static DEFAULT_INSTANCE is shared by the parser, the Builder and the runtime,
 * and it is frozen when the class loads.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * The two type parameters tie the lite runtime's generic parse, merge and build code to this class
 * and its Builder. The class is final and its constructor is private, so records come only from
 * the runtime by way of dynamicMethod.
 */
public final class TelemetryRecord extends GeneratedMessageLite<TelemetryRecord, TelemetryRecord.Builder> implements MessageLiteOrBuilder {
   /**
    * Shared prototype used by parseFrom, the Builder constructor, GET_PARSER and
    * GET_DEFAULT_INSTANCE. The static block makes it immutable, so its empty lists can never be
    * filled through it.
    */
   private static final TelemetryRecord DEFAULT_INSTANCE = new TelemetryRecord();
   /**
    * Created lazily in GET_PARSER. It is volatile so that a thread that sees a non-null value also
    * sees a fully built parser, which the double-checked lock there depends on.
    */
   private static volatile Parser<TelemetryRecord> PARSER = null;
   /**
    * During a plain merge the other record's bits are ORed in, so a bit that is set on either side
    * ends up set on the result.
    */
   private int bitField0;
   private int bitField1;
   /**
    * Field 4. An empty string counts as absent: it is not written, and during a merge it never
    * overwrites the target's value.
    */
   private String code = "";
   /**
    * Field 1. Null means absent. getHeader hides the null by returning Header's default instance,
    * so only the serialization code and the merge code can tell that the header is absent.
    */
   private Header header;
   /**
    * Fields 2 and 3, label and note, follow the same rule as code: an empty string counts as
    * absent.
    */
   private String label = "";
   private String note = "";
   /**
    * Field 23, repeated. It starts as the shared empty list, which cannot be modified. Parsing
    * swaps in a mutable copy before the first add, and MAKE_IMMUTABLE freezes the list again
    * afterwards.
    */
   private Internal.ProtobufList<PricePair> firstSamples = emptyProtobufList();
   /**
    * Field 24, repeated, and handled exactly like the first list.
    */
   private Internal.ProtobufList<PricePair> secondSamples = emptyProtobufList();
   /**
    * Each valueN holds protobuf field N as a 64-bit double with wire type 1. The fields are
    * declared in name order, so value10 comes before value5. Zero counts as absent: 0.0 is never
    * written, and since -0.0 == 0.0 in Java, a -0.0 is not written either and reads back as 0.0.
    * NaN is not equal to zero, so it is written.
    */
   private double value10;
   private double value11;
   private double value12;
   private double value13;
   private double value14;
   private double value15;
   private double value16;
   private double value17;
   private double value18;
   private double value19;
   private double value20;
   private double value21;
   private double value22;
   /**
    * Field numbers 23 and 24 belong to the two sample lists, so the double fields jump from 22 to
    * 25.
    */
   private double value25;
   private double value26;
   private double value27;
   private double value28;
   private double value29;
   private double value30;
   private double value31;
   private double value32;
   private double value33;
   private double value34;
   private double value35;
   private double value36;
   private double value37;
   private double value38;
   private double value39;
   private double value40;
   private double value41;
   private double value42;
   private double value43;
   private double value44;
   /**
    * This is the lowest double field number, because fields 1 to 4 are the header and the three
    * strings.
    */
   private double value5;
   private double value6;
   private double value7;
   private double value8;
   private double value9;

   static {
      // Freezing the prototype when the class loads means that the parser, new builders and any
      // caller of GET_DEFAULT_INSTANCE all get a read-only instance.
      DEFAULT_INSTANCE.makeImmutable();
   }

   /**
    * The field initializers produce an empty record: empty strings, a null header, the shared
    * empty lists and every double at 0.0. Only the static field and NEW_MUTABLE_INSTANCE call this
    * constructor.
    */
   private TelemetryRecord() {
   }

   /**
    * Delegates to the lite runtime with DEFAULT_INSTANCE as the prototype. The runtime reaches
    * dynamicMethod to get a new mutable record, runs MERGE_FROM_STREAM over the bytes, and then
    * makes the result immutable. Malformed input surfaces as InvalidProtocolBufferException. An
    * empty array gives a record with every field at its default, because the first readTag already
    * returns 0.
    */
   public static TelemetryRecord parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   /**
    * Single entry point the lite runtime calls for each generic operation. The MethodToInvoke
    * value selects one case, and arg0 and arg1 mean different things per case, as the casts show.
    * Any operation without a case falls to default and throws UnsupportedOperationException.
    */
   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Loop flag for MERGE_FROM_STREAM. It is declared before the switch because all cases share
      // one scope. It becomes true when the input ends or when a field cannot be skipped.
      boolean done = false;
      switch(method) {
      default:
         throw new UnsupportedOperationException();
      // The parser fills this fresh record. It has to be a new object because the default instance
      // is immutable.
      case NEW_MUTABLE_INSTANCE:
         return new TelemetryRecord();
      // The runtime treats any non-null result as initialized. This case checks no field, so every
      // record counts as initialized.
      case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         // Once frozen, these lists reject adds. That is why MERGE_FROM_STREAM checks isModifiable
         // and copies a list before appending to it. Strings and doubles are immutable values, so
         // they need no freezing.
         this.firstSamples.makeImmutable();
         this.secondSamples.makeImmutable();
         return null;
      case NEW_BUILDER:
         // The Builder constructor seeds the new builder with DEFAULT_INSTANCE.
         return new Builder();
      case VISIT:
         // Runs one visitor over every field pair and writes the visitor's choice back into this
         // record. arg0 is the visitor and arg1 is the other record. Scalars have no presence bits
         // here, so presence is inferred from a non-default value, which is why each field gets
         // two booleans.
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
         TelemetryRecord other = (TelemetryRecord)arg1;
         // The header is left to the visitor. In a merge, two non-null headers are combined, while
         // a null on one side simply yields the other header.
         this.header = visitor.visitMessage(this.header, other.header);
         boolean thisHasLabel;
         // An empty string counts as not set. Example: with this.label "a" and other.label "", the
         // call gets (true, "a", false, ""), and a merge keeps "a". If other.label were "b", the
         // merge would take "b".
         if(!this.label.isEmpty()) {
            thisHasLabel = true;
         } else {
            thisHasLabel = false;
         }
         String thisLabel = this.label;
         boolean otherHasLabel;
         if(!other.label.isEmpty()) {
            otherHasLabel = true;
         } else {
            otherHasLabel = false;
         }
         this.label = visitor.visitString(thisHasLabel, thisLabel, otherHasLabel, other.label);
         boolean thisHasNote;
         if(!this.note.isEmpty()) {
            thisHasNote = true;
         } else {
            thisHasNote = false;
         }
         String thisNote = this.note;
         boolean otherHasNote;
         if(!other.note.isEmpty()) {
            otherHasNote = true;
         } else {
            otherHasNote = false;
         }
         // note and code follow the same rule. A merge can set them or replace them, but it can
         // never clear them back to empty.
         this.note = visitor.visitString(thisHasNote, thisNote, otherHasNote, other.note);
         boolean thisHasCode;
         if(!this.code.isEmpty()) {
            thisHasCode = true;
         } else {
            thisHasCode = false;
         }
         String thisCode = this.code;
         boolean otherHasCode;
         if(!other.code.isEmpty()) {
            otherHasCode = true;
         } else {
            otherHasCode = false;
         }
         this.code = visitor.visitString(thisHasCode, thisCode, otherHasCode, other.code);
         boolean thisHasValue5;
         // Doubles use 0.0 as "not set". Example: with this.value5 = 2.5 and other.value5 = 0.0, a
         // merge keeps 2.5, so a zero in the source can never clear a value in the target. With
         // other.value5 = 4.0, the result is 4.0.
         if(this.value5 != 0.0D) {
            thisHasValue5 = true;
         } else {
            thisHasValue5 = false;
         }
         double thisValue5 = this.value5;
         boolean otherHasValue5;
         if(other.value5 != 0.0D) {
            otherHasValue5 = true;
         } else {
            otherHasValue5 = false;
         }
         this.value5 = visitor.visitDouble(thisHasValue5, thisValue5, otherHasValue5, other.value5);
         boolean thisHasValue6;
         if(this.value6 != 0.0D) {
            thisHasValue6 = true;
         } else {
            thisHasValue6 = false;
         }
         double thisValue6 = this.value6;
         boolean otherHasValue6;
         if(other.value6 != 0.0D) {
            otherHasValue6 = true;
         } else {
            otherHasValue6 = false;
         }
         this.value6 = visitor.visitDouble(thisHasValue6, thisValue6, otherHasValue6, other.value6);
         boolean thisHasValue7;
         if(this.value7 != 0.0D) {
            thisHasValue7 = true;
         } else {
            thisHasValue7 = false;
         }
         double thisValue7 = this.value7;
         boolean otherHasValue7;
         if(other.value7 != 0.0D) {
            otherHasValue7 = true;
         } else {
            otherHasValue7 = false;
         }
         this.value7 = visitor.visitDouble(thisHasValue7, thisValue7, otherHasValue7, other.value7);
         boolean thisHasValue8;
         if(this.value8 != 0.0D) {
            thisHasValue8 = true;
         } else {
            thisHasValue8 = false;
         }
         double thisValue8 = this.value8;
         boolean otherHasValue8;
         if(other.value8 != 0.0D) {
            otherHasValue8 = true;
         } else {
            otherHasValue8 = false;
         }
         this.value8 = visitor.visitDouble(thisHasValue8, thisValue8, otherHasValue8, other.value8);
         boolean thisHasValue9;
         if(this.value9 != 0.0D) {
            thisHasValue9 = true;
         } else {
            thisHasValue9 = false;
         }
         double thisValue9 = this.value9;
         boolean otherHasValue9;
         if(other.value9 != 0.0D) {
            otherHasValue9 = true;
         } else {
            otherHasValue9 = false;
         }
         this.value9 = visitor.visitDouble(thisHasValue9, thisValue9, otherHasValue9, other.value9);
         boolean thisHasValue10;
         if(this.value10 != 0.0D) {
            thisHasValue10 = true;
         } else {
            thisHasValue10 = false;
         }
         double thisValue10 = this.value10;
         boolean otherHasValue10;
         if(other.value10 != 0.0D) {
            otherHasValue10 = true;
         } else {
            otherHasValue10 = false;
         }
         this.value10 = visitor.visitDouble(thisHasValue10, thisValue10, otherHasValue10, other.value10);
         boolean thisHasValue11;
         if(this.value11 != 0.0D) {
            thisHasValue11 = true;
         } else {
            thisHasValue11 = false;
         }
         double thisValue11 = this.value11;
         boolean otherHasValue11;
         if(other.value11 != 0.0D) {
            otherHasValue11 = true;
         } else {
            otherHasValue11 = false;
         }
         this.value11 = visitor.visitDouble(thisHasValue11, thisValue11, otherHasValue11, other.value11);
         boolean thisHasValue12;
         if(this.value12 != 0.0D) {
            thisHasValue12 = true;
         } else {
            thisHasValue12 = false;
         }
         double thisValue12 = this.value12;
         boolean otherHasValue12;
         if(other.value12 != 0.0D) {
            otherHasValue12 = true;
         } else {
            otherHasValue12 = false;
         }
         this.value12 = visitor.visitDouble(thisHasValue12, thisValue12, otherHasValue12, other.value12);
         boolean thisHasValue13;
         if(this.value13 != 0.0D) {
            thisHasValue13 = true;
         } else {
            thisHasValue13 = false;
         }
         double thisValue13 = this.value13;
         boolean otherHasValue13;
         if(other.value13 != 0.0D) {
            otherHasValue13 = true;
         } else {
            otherHasValue13 = false;
         }
         this.value13 = visitor.visitDouble(thisHasValue13, thisValue13, otherHasValue13, other.value13);
         boolean thisHasValue14;
         if(this.value14 != 0.0D) {
            thisHasValue14 = true;
         } else {
            thisHasValue14 = false;
         }
         double thisValue14 = this.value14;
         boolean otherHasValue14;
         if(other.value14 != 0.0D) {
            otherHasValue14 = true;
         } else {
            otherHasValue14 = false;
         }
         this.value14 = visitor.visitDouble(thisHasValue14, thisValue14, otherHasValue14, other.value14);
         boolean thisHasValue15;
         if(this.value15 != 0.0D) {
            thisHasValue15 = true;
         } else {
            thisHasValue15 = false;
         }
         double thisValue15 = this.value15;
         boolean otherHasValue15;
         if(other.value15 != 0.0D) {
            otherHasValue15 = true;
         } else {
            otherHasValue15 = false;
         }
         this.value15 = visitor.visitDouble(thisHasValue15, thisValue15, otherHasValue15, other.value15);
         boolean thisHasValue16;
         if(this.value16 != 0.0D) {
            thisHasValue16 = true;
         } else {
            thisHasValue16 = false;
         }
         double thisValue16 = this.value16;
         boolean otherHasValue16;
         if(other.value16 != 0.0D) {
            otherHasValue16 = true;
         } else {
            otherHasValue16 = false;
         }
         this.value16 = visitor.visitDouble(thisHasValue16, thisValue16, otherHasValue16, other.value16);
         boolean thisHasValue17;
         if(this.value17 != 0.0D) {
            thisHasValue17 = true;
         } else {
            thisHasValue17 = false;
         }
         double thisValue17 = this.value17;
         boolean otherHasValue17;
         if(other.value17 != 0.0D) {
            otherHasValue17 = true;
         } else {
            otherHasValue17 = false;
         }
         this.value17 = visitor.visitDouble(thisHasValue17, thisValue17, otherHasValue17, other.value17);
         boolean thisHasValue18;
         if(this.value18 != 0.0D) {
            thisHasValue18 = true;
         } else {
            thisHasValue18 = false;
         }
         double thisValue18 = this.value18;
         boolean otherHasValue18;
         if(other.value18 != 0.0D) {
            otherHasValue18 = true;
         } else {
            otherHasValue18 = false;
         }
         this.value18 = visitor.visitDouble(thisHasValue18, thisValue18, otherHasValue18, other.value18);
         boolean thisHasValue19;
         if(this.value19 != 0.0D) {
            thisHasValue19 = true;
         } else {
            thisHasValue19 = false;
         }
         double thisValue19 = this.value19;
         boolean otherHasValue19;
         if(other.value19 != 0.0D) {
            otherHasValue19 = true;
         } else {
            otherHasValue19 = false;
         }
         this.value19 = visitor.visitDouble(thisHasValue19, thisValue19, otherHasValue19, other.value19);
         boolean thisHasValue20;
         if(this.value20 != 0.0D) {
            thisHasValue20 = true;
         } else {
            thisHasValue20 = false;
         }
         double thisValue20 = this.value20;
         boolean otherHasValue20;
         if(other.value20 != 0.0D) {
            otherHasValue20 = true;
         } else {
            otherHasValue20 = false;
         }
         this.value20 = visitor.visitDouble(thisHasValue20, thisValue20, otherHasValue20, other.value20);
         boolean thisHasValue21;
         if(this.value21 != 0.0D) {
            thisHasValue21 = true;
         } else {
            thisHasValue21 = false;
         }
         double thisValue21 = this.value21;
         boolean otherHasValue21;
         if(other.value21 != 0.0D) {
            otherHasValue21 = true;
         } else {
            otherHasValue21 = false;
         }
         this.value21 = visitor.visitDouble(thisHasValue21, thisValue21, otherHasValue21, other.value21);
         boolean thisHasValue22;
         if(this.value22 != 0.0D) {
            thisHasValue22 = true;
         } else {
            thisHasValue22 = false;
         }
         double thisValue22 = this.value22;
         boolean otherHasValue22;
         if(other.value22 != 0.0D) {
            otherHasValue22 = true;
         } else {
            otherHasValue22 = false;
         }
         this.value22 = visitor.visitDouble(thisHasValue22, thisValue22, otherHasValue22, other.value22);
         // The visitor merges the lists. A merge appends the other record's entries after this
         // record's own, so merging 2 samples into a record that holds 3 leaves 5, in that order.
         this.firstSamples = visitor.visitList(this.firstSamples, other.firstSamples);
         this.secondSamples = visitor.visitList(this.secondSamples, other.secondSamples);
         // The remaining doubles, fields 25 to 44, are handled one by one under the same zero
         // rule. The order of the steps does not affect the result, because no step reads another
         // field.
         boolean thisHasValue25;
         if(this.value25 != 0.0D) {
            thisHasValue25 = true;
         } else {
            thisHasValue25 = false;
         }
         double thisValue25 = this.value25;
         boolean otherHasValue25;
         if(other.value25 != 0.0D) {
            otherHasValue25 = true;
         } else {
            otherHasValue25 = false;
         }
         this.value25 = visitor.visitDouble(thisHasValue25, thisValue25, otherHasValue25, other.value25);
         boolean thisHasValue26;
         if(this.value26 != 0.0D) {
            thisHasValue26 = true;
         } else {
            thisHasValue26 = false;
         }
         double thisValue26 = this.value26;
         boolean otherHasValue26;
         if(other.value26 != 0.0D) {
            otherHasValue26 = true;
         } else {
            otherHasValue26 = false;
         }
         this.value26 = visitor.visitDouble(thisHasValue26, thisValue26, otherHasValue26, other.value26);
         boolean thisHasValue27;
         if(this.value27 != 0.0D) {
            thisHasValue27 = true;
         } else {
            thisHasValue27 = false;
         }
         double thisValue27 = this.value27;
         boolean otherHasValue27;
         if(other.value27 != 0.0D) {
            otherHasValue27 = true;
         } else {
            otherHasValue27 = false;
         }
         this.value27 = visitor.visitDouble(thisHasValue27, thisValue27, otherHasValue27, other.value27);
         boolean thisHasValue28;
         if(this.value28 != 0.0D) {
            thisHasValue28 = true;
         } else {
            thisHasValue28 = false;
         }
         double thisValue28 = this.value28;
         boolean otherHasValue28;
         if(other.value28 != 0.0D) {
            otherHasValue28 = true;
         } else {
            otherHasValue28 = false;
         }
         this.value28 = visitor.visitDouble(thisHasValue28, thisValue28, otherHasValue28, other.value28);
         boolean thisHasValue29;
         if(this.value29 != 0.0D) {
            thisHasValue29 = true;
         } else {
            thisHasValue29 = false;
         }
         double thisValue29 = this.value29;
         boolean otherHasValue29;
         if(other.value29 != 0.0D) {
            otherHasValue29 = true;
         } else {
            otherHasValue29 = false;
         }
         this.value29 = visitor.visitDouble(thisHasValue29, thisValue29, otherHasValue29, other.value29);
         boolean thisHasValue30;
         if(this.value30 != 0.0D) {
            thisHasValue30 = true;
         } else {
            thisHasValue30 = false;
         }
         double thisValue30 = this.value30;
         boolean otherHasValue30;
         if(other.value30 != 0.0D) {
            otherHasValue30 = true;
         } else {
            otherHasValue30 = false;
         }
         this.value30 = visitor.visitDouble(thisHasValue30, thisValue30, otherHasValue30, other.value30);
         boolean thisHasValue31;
         if(this.value31 != 0.0D) {
            thisHasValue31 = true;
         } else {
            thisHasValue31 = false;
         }
         double thisValue31 = this.value31;
         boolean otherHasValue31;
         if(other.value31 != 0.0D) {
            otherHasValue31 = true;
         } else {
            otherHasValue31 = false;
         }
         this.value31 = visitor.visitDouble(thisHasValue31, thisValue31, otherHasValue31, other.value31);
         boolean thisHasValue32;
         if(this.value32 != 0.0D) {
            thisHasValue32 = true;
         } else {
            thisHasValue32 = false;
         }
         double thisValue32 = this.value32;
         boolean otherHasValue32;
         if(other.value32 != 0.0D) {
            otherHasValue32 = true;
         } else {
            otherHasValue32 = false;
         }
         this.value32 = visitor.visitDouble(thisHasValue32, thisValue32, otherHasValue32, other.value32);
         boolean thisHasValue33;
         if(this.value33 != 0.0D) {
            thisHasValue33 = true;
         } else {
            thisHasValue33 = false;
         }
         double thisValue33 = this.value33;
         boolean otherHasValue33;
         if(other.value33 != 0.0D) {
            otherHasValue33 = true;
         } else {
            otherHasValue33 = false;
         }
         this.value33 = visitor.visitDouble(thisHasValue33, thisValue33, otherHasValue33, other.value33);
         boolean thisHasValue34;
         if(this.value34 != 0.0D) {
            thisHasValue34 = true;
         } else {
            thisHasValue34 = false;
         }
         double thisValue34 = this.value34;
         boolean otherHasValue34;
         if(other.value34 != 0.0D) {
            otherHasValue34 = true;
         } else {
            otherHasValue34 = false;
         }
         this.value34 = visitor.visitDouble(thisHasValue34, thisValue34, otherHasValue34, other.value34);
         boolean thisHasValue35;
         if(this.value35 != 0.0D) {
            thisHasValue35 = true;
         } else {
            thisHasValue35 = false;
         }
         double thisValue35 = this.value35;
         boolean otherHasValue35;
         if(other.value35 != 0.0D) {
            otherHasValue35 = true;
         } else {
            otherHasValue35 = false;
         }
         this.value35 = visitor.visitDouble(thisHasValue35, thisValue35, otherHasValue35, other.value35);
         boolean thisHasValue36;
         if(this.value36 != 0.0D) {
            thisHasValue36 = true;
         } else {
            thisHasValue36 = false;
         }
         double thisValue36 = this.value36;
         boolean otherHasValue36;
         if(other.value36 != 0.0D) {
            otherHasValue36 = true;
         } else {
            otherHasValue36 = false;
         }
         this.value36 = visitor.visitDouble(thisHasValue36, thisValue36, otherHasValue36, other.value36);
         boolean thisHasValue37;
         if(this.value37 != 0.0D) {
            thisHasValue37 = true;
         } else {
            thisHasValue37 = false;
         }
         double thisValue37 = this.value37;
         boolean otherHasValue37;
         if(other.value37 != 0.0D) {
            otherHasValue37 = true;
         } else {
            otherHasValue37 = false;
         }
         this.value37 = visitor.visitDouble(thisHasValue37, thisValue37, otherHasValue37, other.value37);
         boolean thisHasValue38;
         if(this.value38 != 0.0D) {
            thisHasValue38 = true;
         } else {
            thisHasValue38 = false;
         }
         double thisValue38 = this.value38;
         boolean otherHasValue38;
         if(other.value38 != 0.0D) {
            otherHasValue38 = true;
         } else {
            otherHasValue38 = false;
         }
         this.value38 = visitor.visitDouble(thisHasValue38, thisValue38, otherHasValue38, other.value38);
         boolean thisHasValue39;
         if(this.value39 != 0.0D) {
            thisHasValue39 = true;
         } else {
            thisHasValue39 = false;
         }
         double thisValue39 = this.value39;
         boolean otherHasValue39;
         if(other.value39 != 0.0D) {
            otherHasValue39 = true;
         } else {
            otherHasValue39 = false;
         }
         this.value39 = visitor.visitDouble(thisHasValue39, thisValue39, otherHasValue39, other.value39);
         boolean thisHasValue40;
         if(this.value40 != 0.0D) {
            thisHasValue40 = true;
         } else {
            thisHasValue40 = false;
         }
         double thisValue40 = this.value40;
         boolean otherHasValue40;
         if(other.value40 != 0.0D) {
            otherHasValue40 = true;
         } else {
            otherHasValue40 = false;
         }
         this.value40 = visitor.visitDouble(thisHasValue40, thisValue40, otherHasValue40, other.value40);
         boolean thisHasValue41;
         if(this.value41 != 0.0D) {
            thisHasValue41 = true;
         } else {
            thisHasValue41 = false;
         }
         double thisValue41 = this.value41;
         boolean otherHasValue41;
         if(other.value41 != 0.0D) {
            otherHasValue41 = true;
         } else {
            otherHasValue41 = false;
         }
         this.value41 = visitor.visitDouble(thisHasValue41, thisValue41, otherHasValue41, other.value41);
         boolean thisHasValue42;
         if(this.value42 != 0.0D) {
            thisHasValue42 = true;
         } else {
            thisHasValue42 = false;
         }
         double thisValue42 = this.value42;
         boolean otherHasValue42;
         if(other.value42 != 0.0D) {
            otherHasValue42 = true;
         } else {
            otherHasValue42 = false;
         }
         this.value42 = visitor.visitDouble(thisHasValue42, thisValue42, otherHasValue42, other.value42);
         boolean thisHasValue43;
         if(this.value43 != 0.0D) {
            thisHasValue43 = true;
         } else {
            thisHasValue43 = false;
         }
         double thisValue43 = this.value43;
         boolean otherHasValue43;
         if(other.value43 != 0.0D) {
            otherHasValue43 = true;
         } else {
            otherHasValue43 = false;
         }
         this.value43 = visitor.visitDouble(thisHasValue43, thisValue43, otherHasValue43, other.value43);
         boolean thisHasValue44;
         if(this.value44 != 0.0D) {
            thisHasValue44 = true;
         } else {
            thisHasValue44 = false;
         }
         double thisValue44 = this.value44;
         boolean otherHasValue44;
         if(other.value44 != 0.0D) {
            otherHasValue44 = true;
         } else {
            otherHasValue44 = false;
         }
         this.value44 = visitor.visitDouble(thisHasValue44, thisValue44, otherHasValue44, other.value44);
         // A plain merge also carries over the bit fields.
         if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            // Example: 0b0101 | 0b0011 gives 0b0111. With any other visitor, the bit fields keep
            // this record's bits.
            this.bitField0 = this.bitField0 | other.bitField0;
            this.bitField1 = this.bitField1 | other.bitField1;
         }

         // The record itself, now holding the merged fields, is the result the runtime uses.
         return this;
      case MERGE_FROM_STREAM:
         // arg0 is the input stream and arg1 is the extension registry, which is only passed on to
         // the nested message reads. Fields are stored into this record as they arrive. A scalar
         // field seen twice keeps its last value, while list entries accumulate.
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

         // Reads fields by wire tag until tag 0 or a field that cannot be skipped.
         while(true) {
            // Once done is set, the next pass skips the read and reaches the return statement
            // below.
            if(!done) {
               int tag;
               try {
                  // readTag returns 0 at the end of input. Any other tag packs the field number
                  // and wire type as (number << 3) | type.
                  tag = input.readTag();
                  if(tag != 0) {
                     // 10 = (1 << 3) | 2: field 1, length-delimited, the header.
                     if(tag != 10) {
                        // 18, 26 and 34 are fields 2, 3 and 4 with wire type 2, which are the
                        // label, note and code strings.
                        if(tag != 18) {
                           if(tag != 26) {
                              if(tag != 34) {
                                 // 41 = (5 << 3) | 1: field 5 as a fixed 64-bit value. Each
                                 // following double tag is 8 higher, one step per field number, up
                                 // to 177 for field 22.
                                 if(tag != 41) {
                                    if(tag != 49) {
                                       if(tag != 57) {
                                          if(tag != 65) {
                                             if(tag != 73) {
                                                if(tag != 81) {
                                                   if(tag != 89) {
                                                      if(tag != 97) {
                                                         if(tag != 105) {
                                                            if(tag != 113) {
                                                               if(tag != 121) {
                                                                  // 129 = (16 << 3) | 1 is the first tag above 127, so
                                                                  // from field 16 on, each tag takes two varint bytes
                                                                  // on the wire.
                                                                  if(tag != 129) {
                                                                     if(tag != 137) {
                                                                        if(tag != 145) {
                                                                           if(tag != 153) {
                                                                              if(tag != 161) {
                                                                                 if(tag != 169) {
                                                                                    if(tag != 177) {
                                                                                       // 186 and 194 are fields 23 and 24 with wire type 2,
                                                                                       // the two PricePair lists. The doubles resume at 201
                                                                                       // for field 25.
                                                                                       if(tag != 186) {
                                                                                          if(tag != 194) {
                                                                                             if(tag != 201) {
                                                                                                if(tag != 209) {
                                                                                                   if(tag != 217) {
                                                                                                      if(tag != 225) {
                                                                                                         if(tag != 233) {
                                                                                                            if(tag != 241) {
                                                                                                               if(tag != 249) {
                                                                                                                  if(tag != 257) {
                                                                                                                     if(tag != 265) {
                                                                                                                        if(tag != 273) {
                                                                                                                           if(tag != 281) {
                                                                                                                              if(tag != 289) {
                                                                                                                                 if(tag != 297) {
                                                                                                                                    if(tag != 305) {
                                                                                                                                       if(tag != 313) {
                                                                                                                                          if(tag != 321) {
                                                                                                                                             if(tag != 329) {
                                                                                                                                                if(tag != 337) {
                                                                                                                                                   if(tag != 345) {
                                                                                                                                                      // 353 = (44 << 3) | 1, the highest field number this
                                                                                                                                                      // loop reads.
                                                                                                                                                      if(tag != 353) {
                                                                                                                                                         // Unknown fields are discarded rather than kept. A
                                                                                                                                                         // known field number with a different wire type also
                                                                                                                                                         // lands here, for example 40, which is field 5 as a
                                                                                                                                                         // varint, and it is skipped the same way. skipField
                                                                                                                                                         // returns false for an end-group tag, and that stops
                                                                                                                                                         // the loop.
                                                                                                                                                         if(!input.skipField(tag)) {
                                                                                                                                                            done = true;
                                                                                                                                                         }
                                                                                                                                                         continue;
                                                                                                                                                      }

                                                                                                                                                      // readDouble consumes exactly eight little-endian
                                                                                                                                                      // bytes. A later occurrence of tag 353 overwrites
                                                                                                                                                      // this value.
                                                                                                                                                      this.value44 = input.readDouble();
                                                                                                                                                      continue;
                                                                                                                                                   }

                                                                                                                                                   this.value43 = input.readDouble();
                                                                                                                                                   continue;
                                                                                                                                                }

                                                                                                                                                this.value42 = input.readDouble();
                                                                                                                                                continue;
                                                                                                                                             }

                                                                                                                                             this.value41 = input.readDouble();
                                                                                                                                             continue;
                                                                                                                                          }

                                                                                                                                          this.value40 = input.readDouble();
                                                                                                                                          continue;
                                                                                                                                       }

                                                                                                                                       this.value39 = input.readDouble();
                                                                                                                                       continue;
                                                                                                                                    }

                                                                                                                                    this.value38 = input.readDouble();
                                                                                                                                    continue;
                                                                                                                                 }

                                                                                                                                 this.value37 = input.readDouble();
                                                                                                                                 continue;
                                                                                                                              }

                                                                                                                              this.value36 = input.readDouble();
                                                                                                                              continue;
                                                                                                                           }

                                                                                                                           this.value35 = input.readDouble();
                                                                                                                           continue;
                                                                                                                        }

                                                                                                                        this.value34 = input.readDouble();
                                                                                                                        continue;
                                                                                                                     }

                                                                                                                     this.value33 = input.readDouble();
                                                                                                                     continue;
                                                                                                                  }

                                                                                                                  this.value32 = input.readDouble();
                                                                                                                  continue;
                                                                                                               }

                                                                                                               this.value31 = input.readDouble();
                                                                                                               continue;
                                                                                                            }

                                                                                                            this.value30 = input.readDouble();
                                                                                                            continue;
                                                                                                         }

                                                                                                         this.value29 = input.readDouble();
                                                                                                         continue;
                                                                                                      }

                                                                                                      this.value28 = input.readDouble();
                                                                                                      continue;
                                                                                                   }

                                                                                                   this.value27 = input.readDouble();
                                                                                                   continue;
                                                                                                }

                                                                                                this.value26 = input.readDouble();
                                                                                                continue;
                                                                                             }

                                                                                             this.value25 = input.readDouble();
                                                                                             continue;
                                                                                          }

                                                                                          // The list may be the shared empty list or a frozen
                                                                                          // one, so a mutable copy is taken before the first
                                                                                          // add. Later adds during the same parse go straight
                                                                                          // into that copy.
                                                                                          if(!this.secondSamples.isModifiable()) {
                                                                                             this.secondSamples = GeneratedMessageLite.mutableCopy(this.secondSamples);
                                                                                          }

                                                                                          // readMessage reads a length prefix and parses that
                                                                                          // many bytes as one PricePair, which is then
                                                                                          // appended. Each occurrence of tag 194 adds exactly
                                                                                          // one entry.
                                                                                          this.secondSamples.add(input.readMessage(
                                                                                                  PricePair.getParser(),
                                                                                                  extensionRegistry));
                                                                                          continue;
                                                                                       }

                                                                                       // Same copy-before-add step as for the second list,
                                                                                       // here for tag 186.
                                                                                       if(!this.firstSamples.isModifiable()) {
                                                                                          this.firstSamples = GeneratedMessageLite.mutableCopy(this.firstSamples);
                                                                                       }

                                                                                       this.firstSamples.add(input.readMessage(
                                                                                               PricePair.getParser(),
                                                                                               extensionRegistry));
                                                                                       continue;
                                                                                    }

                                                                                    this.value22 = input.readDouble();
                                                                                    continue;
                                                                                 }

                                                                                 this.value21 = input.readDouble();
                                                                                 continue;
                                                                              }

                                                                              this.value20 = input.readDouble();
                                                                              continue;
                                                                           }

                                                                           this.value19 = input.readDouble();
                                                                           continue;
                                                                        }

                                                                        this.value18 = input.readDouble();
                                                                        continue;
                                                                     }

                                                                     this.value17 = input.readDouble();
                                                                     continue;
                                                                  }

                                                                  this.value16 = input.readDouble();
                                                                  continue;
                                                               }

                                                               this.value15 = input.readDouble();
                                                               continue;
                                                            }

                                                            this.value14 = input.readDouble();
                                                            continue;
                                                         }

                                                         this.value13 = input.readDouble();
                                                         continue;
                                                      }

                                                      this.value12 = input.readDouble();
                                                      continue;
                                                   }

                                                   this.value11 = input.readDouble();
                                                   continue;
                                                }

                                                this.value10 = input.readDouble();
                                                continue;
                                             }

                                             this.value9 = input.readDouble();
                                             continue;
                                          }

                                          this.value8 = input.readDouble();
                                          continue;
                                       }

                                       this.value7 = input.readDouble();
                                       continue;
                                    }

                                    this.value6 = input.readDouble();
                                    continue;
                                 }

                                 // Field 5 is the first double that the nested checks reach, after
                                 // 41 has matched.
                                 this.value5 = input.readDouble();
                                 continue;
                              }

                              // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                              // InvalidProtocolBufferException, and the catch below wraps and
                              // rethrows it.
                              this.code = input.readStringRequireUtf8();
                              continue;
                           }

                           this.note = input.readStringRequireUtf8();
                           continue;
                        }

                        this.label = input.readStringRequireUtf8();
                        continue;
                     }

                     // An already present header is merged with the newly read one.
                     GeneratedMessageLite existingHeader = this.header;
                     // The builder is taken from the old header before the read, because the read
                     // replaces the field.
                     GeneratedMessageLite.Builder headerBuilder = null;
                     if(existingHeader != null) {
                        headerBuilder = (Header.Builder)existingHeader.toBuilder();
                     }

                     // The new header is parsed on its own first. When there was no earlier
                     // header, it is kept exactly as read.
                     this.header = input.readMessage(Header.getParser(), extensionRegistry);
                     if(headerBuilder != null) {
                        // mergeFrom lets the fields set in the new header replace the old ones and
                        // keeps the rest. buildPartial then produces the header without an
                        // initialization check.
                        headerBuilder.mergeFrom(this.header);
                        this.header = (Header)headerBuilder.buildPartial();
                        continue;
                     }
                     continue;
                  }

                  // Tag 0 marks the end of the input, or the end of a length limit when this
                  // record is being read as a nested message.
                  done = true;
                  continue;
               } catch (InvalidProtocolBufferException e) {
                  // The partly filled record is attached to the exception, and the exception is
                  // wrapped in a RuntimeException because dynamicMethod declares no checked
                  // exceptions.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  // Plain I/O failures get the same treatment after being converted to
                  // InvalidProtocolBufferException with the original message.
                  throw new RuntimeException((new InvalidProtocolBufferException(e
                          .getMessage())).setUnfinishedMessage(this));
               }
            }

            // This return value is not the parsed data; the fields were already written into this
            // record as the loop ran.
            return DEFAULT_INSTANCE;
         }
      case GET_PARSER:
         // Double-checked locking: the unsynchronized first check keeps the common path lock-free,
         // and the second check inside the lock stops two threads from both creating a parser.
         if(PARSER == null) {
            synchronized(TelemetryRecord.class) {
               if(PARSER == null) {
                  // The parser starts every parse from DEFAULT_INSTANCE, so each parse comes back
                  // through this same dynamicMethod.
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
               }
            }
         }

         return PARSER;
      case GET_DEFAULT_INSTANCE:
         // Returns the frozen prototype itself, not a new record.
         return DEFAULT_INSTANCE;
      }
   }

   /**
    * Returns "" both when field 4 was absent and when it was sent empty; the two cases cannot be
    * told apart.
    */
   public String getCode() {
      return this.code;
   }

   /**
    * Returns the stored list itself. After MAKE_IMMUTABLE the list rejects changes made through
    * this reference.
    */
   public List<PricePair> getFirstSamplesList() {
      return this.firstSamples;
   }

   /**
    * Never returns null. An absent header comes back as Header's default instance, so callers that
    * must know whether a header was sent cannot rely on this getter.
    */
   public Header getHeader() {
      Header result = this.header;
      if(result == null) {
         result = Header.getDefaultInstance();
      }

      return result;
   }

   public String getLabel() {
      return this.label;
   }

   public String getNote() {
      return this.note;
   }

   /**
    * Returns the stored list for field 24, under the same rules as the first list.
    */
   public List<PricePair> getSecondSamplesList() {
      return this.secondSamples;
   }

   /**
    * Every double getter returns 0.0 both for a field that was never sent and for one sent as
    * zero.
    */
   public double getValue10() {
      return this.value10;
   }

   public double getValue11() {
      return this.value11;
   }

   public double getValue12() {
      return this.value12;
   }

   public double getValue13() {
      return this.value13;
   }

   public double getValue14() {
      return this.value14;
   }

   public double getValue15() {
      return this.value15;
   }

   public double getValue16() {
      return this.value16;
   }

   public double getValue17() {
      return this.value17;
   }

   public double getValue18() {
      return this.value18;
   }

   public double getValue19() {
      return this.value19;
   }

   public double getValue21() {
      return this.value21;
   }

   public double getValue22() {
      return this.value22;
   }

   public double getValue25() {
      return this.value25;
   }

   public double getValue26() {
      return this.value26;
   }

   public double getValue27() {
      return this.value27;
   }

   public double getValue28() {
      return this.value28;
   }

   public double getValue29() {
      return this.value29;
   }

   public double getValue30() {
      return this.value30;
   }

   public double getValue31() {
      return this.value31;
   }

   public double getValue32() {
      return this.value32;
   }

   public double getValue33() {
      return this.value33;
   }

   public double getValue34() {
      return this.value34;
   }

   public double getValue35() {
      return this.value35;
   }

   public double getValue36() {
      return this.value36;
   }

   public double getValue37() {
      return this.value37;
   }

   public double getValue38() {
      return this.value38;
   }

   public double getValue39() {
      return this.value39;
   }

   public double getValue40() {
      return this.value40;
   }

   public double getValue41() {
      return this.value41;
   }

   public double getValue42() {
      return this.value42;
   }

   public double getValue43() {
      return this.value43;
   }

   public double getValue44() {
      return this.value44;
   }

   /**
    * The getters for fields 5 to 9 come last because the getters, like the fields, are in name
    * order.
    */
   public double getValue5() {
      return this.value5;
   }

   public double getValue6() {
      return this.value6;
   }

   public double getValue7() {
      return this.value7;
   }

   public double getValue8() {
      return this.value8;
   }

   public double getValue9() {
      return this.value9;
   }

   @Override
   public int getSerializedSize() {
      // memoizedSerializedSize is inherited, and -1 means it has not been computed yet. The first
      // call sums each present field's encoded size and caches the total. Later calls return the
      // cached number without looking at the fields again.
      int memoizedSize = this.memoizedSerializedSize;
      if(memoizedSize != -1) {
         return memoizedSize;
      } else {
         int size;
         if(this.header != null) {
            // The header costs its tag, a length varint and its own size. A header of s bytes,
            // with s below 128, adds 2 + s.
            size = 0 + CodedOutputStream.computeMessageSize(1, this.getHeader());
         } else {
            size = 0;
         }

         if(!this.label.isEmpty()) {
            // Example: the label "abc" adds 1 tag byte, 1 length byte and 3 bytes of UTF-8, 5
            // bytes in all.
            size += CodedOutputStream.computeStringSize(2, this.getLabel());
         }

         if(!this.note.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.getNote());
         }

         if(!this.code.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.getCode());
         }

         if(this.value5 != 0.0D) {
            // Each present double below field 16 adds 9 bytes: one tag byte and eight data bytes.
            // Example: a record with only value5 = 1.5 set has a size of 9.
            size += CodedOutputStream.computeDoubleSize(5, this.value5);
         }

         if(this.value6 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(6, this.value6);
         }

         if(this.value7 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(7, this.value7);
         }

         if(this.value8 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(8, this.value8);
         }

         if(this.value9 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(9, this.value9);
         }

         if(this.value10 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(10, this.value10);
         }

         if(this.value11 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(11, this.value11);
         }

         if(this.value12 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(12, this.value12);
         }

         if(this.value13 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(13, this.value13);
         }

         if(this.value14 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(14, this.value14);
         }

         if(this.value15 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(15, this.value15);
         }

         // From field 16 on, the tag needs two bytes, so each present double adds 10. With value5
         // and value16 both set, the total is 19.
         if(this.value16 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(16, this.value16);
         }

         if(this.value17 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(17, this.value17);
         }

         if(this.value18 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(18, this.value18);
         }

         if(this.value19 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(19, this.value19);
         }

         if(this.value20 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(20, this.value20);
         }

         if(this.value21 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(21, this.value21);
         }

         if(this.value22 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(22, this.value22);
         }

         for(int i = 0; i < this.firstSamples.size(); ++i) {
            // Every entry counts, including empty ones. Field 23 has a two-byte tag, so an entry
            // of s bytes, with s below 128, adds 3 + s.
            size += CodedOutputStream.computeMessageSize(23, this.firstSamples.get(i));
         }

         int j = 0;

         // Walks the second list the same way as the first, under field 24.
         while(j < this.secondSamples.size()) {
            size += CodedOutputStream.computeMessageSize(24, this.secondSamples.get(j));
            ++j;
         }

         if(this.value25 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(25, this.value25);
         }

         if(this.value26 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(26, this.value26);
         }

         if(this.value27 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(27, this.value27);
         }

         if(this.value28 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(28, this.value28);
         }

         if(this.value29 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(29, this.value29);
         }

         if(this.value30 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(30, this.value30);
         }

         if(this.value31 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(31, this.value31);
         }

         if(this.value32 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(32, this.value32);
         }

         if(this.value33 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(33, this.value33);
         }

         if(this.value34 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(34, this.value34);
         }

         if(this.value35 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(35, this.value35);
         }

         if(this.value36 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(36, this.value36);
         }

         if(this.value37 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(37, this.value37);
         }

         if(this.value38 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(38, this.value38);
         }

         if(this.value39 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(39, this.value39);
         }

         if(this.value40 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(40, this.value40);
         }

         if(this.value41 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(41, this.value41);
         }

         if(this.value42 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(42, this.value42);
         }

         if(this.value43 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(43, this.value43);
         }

         if(this.value44 != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(44, this.value44);
         }

         // The size is cached only after the full sum. writeTo must emit exactly this many bytes,
         // so the two methods have to test the same conditions for the same fields.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Emits fields in ascending field number, each under the same presence test that
    * getSerializedSize uses. A record with every field at its default writes nothing at all.
    */
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Tests the raw field instead of getHeader, which never returns null, so an absent header
      // stays absent on the wire.
      Header currentHeader = this.header;
      if(currentHeader != null) {
         output.writeMessage(1, this.getHeader());
      }

      if(!this.label.isEmpty()) {
         output.writeString(2, this.getLabel());
      }

      if(!this.note.isEmpty()) {
         output.writeString(3, this.getNote());
      }

      if(!this.code.isEmpty()) {
         output.writeString(4, this.getCode());
      }

      // Each double goes out as its tag followed by eight little-endian bytes, matching the
      // readDouble calls in MERGE_FROM_STREAM.
      if(this.value5 != 0.0D) {
         output.writeDouble(5, this.value5);
      }

      if(this.value6 != 0.0D) {
         output.writeDouble(6, this.value6);
      }

      if(this.value7 != 0.0D) {
         output.writeDouble(7, this.value7);
      }

      if(this.value8 != 0.0D) {
         output.writeDouble(8, this.value8);
      }

      if(this.value9 != 0.0D) {
         output.writeDouble(9, this.value9);
      }

      if(this.value10 != 0.0D) {
         output.writeDouble(10, this.value10);
      }

      if(this.value11 != 0.0D) {
         output.writeDouble(11, this.value11);
      }

      if(this.value12 != 0.0D) {
         output.writeDouble(12, this.value12);
      }

      if(this.value13 != 0.0D) {
         output.writeDouble(13, this.value13);
      }

      if(this.value14 != 0.0D) {
         output.writeDouble(14, this.value14);
      }

      if(this.value15 != 0.0D) {
         output.writeDouble(15, this.value15);
      }

      if(this.value16 != 0.0D) {
         output.writeDouble(16, this.value16);
      }

      if(this.value17 != 0.0D) {
         output.writeDouble(17, this.value17);
      }

      if(this.value18 != 0.0D) {
         output.writeDouble(18, this.value18);
      }

      if(this.value19 != 0.0D) {
         output.writeDouble(19, this.value19);
      }

      if(this.value20 != 0.0D) {
         output.writeDouble(20, this.value20);
      }

      if(this.value21 != 0.0D) {
         output.writeDouble(21, this.value21);
      }

      if(this.value22 != 0.0D) {
         output.writeDouble(22, this.value22);
      }

      // Each entry is written as its own tag-23 record with a length prefix. This lets
      // MERGE_FROM_STREAM append the entries one at a time, in the same order.
      for(int i = 0; i < this.firstSamples.size(); ++i) {
         output.writeMessage(23, this.firstSamples.get(i));
      }

      int j = 0;

      while(j < this.secondSamples.size()) {
         // The second list follows the first, so a reader sees all field-23 entries before any
         // field-24 entry.
         output.writeMessage(24, this.secondSamples.get(j));
         ++j;
      }

      // The doubles from field 25 on come after the lists, so the output stays in ascending field
      // number.
      if(this.value25 != 0.0D) {
         output.writeDouble(25, this.value25);
      }

      if(this.value26 != 0.0D) {
         output.writeDouble(26, this.value26);
      }

      if(this.value27 != 0.0D) {
         output.writeDouble(27, this.value27);
      }

      if(this.value28 != 0.0D) {
         output.writeDouble(28, this.value28);
      }

      if(this.value29 != 0.0D) {
         output.writeDouble(29, this.value29);
      }

      if(this.value30 != 0.0D) {
         output.writeDouble(30, this.value30);
      }

      if(this.value31 != 0.0D) {
         output.writeDouble(31, this.value31);
      }

      if(this.value32 != 0.0D) {
         output.writeDouble(32, this.value32);
      }

      if(this.value33 != 0.0D) {
         output.writeDouble(33, this.value33);
      }

      if(this.value34 != 0.0D) {
         output.writeDouble(34, this.value34);
      }

      if(this.value35 != 0.0D) {
         output.writeDouble(35, this.value35);
      }

      if(this.value36 != 0.0D) {
         output.writeDouble(36, this.value36);
      }

      if(this.value37 != 0.0D) {
         output.writeDouble(37, this.value37);
      }

      if(this.value38 != 0.0D) {
         output.writeDouble(38, this.value38);
      }

      if(this.value39 != 0.0D) {
         output.writeDouble(39, this.value39);
      }

      if(this.value40 != 0.0D) {
         output.writeDouble(40, this.value40);
      }

      if(this.value41 != 0.0D) {
         output.writeDouble(41, this.value41);
      }

      if(this.value42 != 0.0D) {
         output.writeDouble(42, this.value42);
      }

      if(this.value43 != 0.0D) {
         output.writeDouble(43, this.value43);
      }

      if(this.value44 != 0.0D) {
         // Last field written. Nothing else follows, and because parsing discards unknown tags,
         // there is nothing extra to carry over.
         output.writeDouble(44, this.value44);
      }

   }

   /**
    * Builder tied to this record type. It declares no fields of its own; building and merging come
    * from the generic base class.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<TelemetryRecord, TelemetryRecord.Builder> implements
           MessageLiteOrBuilder {
      /**
       * The constructor is private, so builders come only from NEW_BUILDER. The default instance
       * passed here is the starting point for every new builder.
       */
      private Builder() {
         super(TelemetryRecord.DEFAULT_INSTANCE);
      }
   }
}
