/*
 * Holds one diagnostic as a tagged binary message: severity, code, line, column, two Location2
 * values (range and context), lists of Note and Hint messages, and a list of integer related ids.
 * bitField0 tracks which of the six single-valued fields are present, while a list counts only by
 * its elements. The parsing constructor reads tags from an input into these fields, sends
 * unrecognised tags to unknownFields and freezes each list it filled. UMBI2x7S computes and caches
 * the encoded size, which wyZfODK computes before writing the same fields under the same presence
 * rules. isInitialized caches whether code is set and every nested message checked is initialized.
 */
package diagnostics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiagnosticReport extends i2p.eGYoV {
   public static final MessageParser PARSER = new MessageParser(18);
   /**
    * Empty instance whose defaults are filled by the static block below; getDefaultInstanceForType
    * returns it.
    */
   public static final DiagnosticReport DEFAULT_INSTANCE = new DiagnosticReport();
   /**
    * Three-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * Encoded size cached by UMBI2x7S; -1 means not yet computed.
    */
   public int memoizedSerializedSize = -1;
   public final i2p.PT unknownFields;
   public List relatedIds;
   public List hints;
   /**
    * Presence bits: 1 severity, 2 code, 4 range, 8 line, 16 context, 32 column. A set bit means
    * the field was read or set, even when its value equals the default.
    */
   public int bitField0;
   public int column;
   public Location2 context;
   public int line;
   public Location2 range;
   public List notes;
   public int code;
   public int severity;

   static {
      DEFAULT_INSTANCE.initFields();
   }

   /**
    * Does not call initFields, so lists and locations stay null and ints stay zero until assigned
    * elsewhere; only unknownFields comes from the builder here.
    */
   public DiagnosticReport(i2p.UfbkE builder) {
      super(builder);
      this.unknownFields = builder.l;
   }

   @Override
   public final i2p.U9xdZ getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int UMBI2x7S() {
      int memoized = this.memoizedSerializedSize;
      // Any value other than -1 is a size already computed and is returned without recounting.
      if (memoized != -1) {
         return memoized;
      }
      int size;
      // Each present scalar adds qIC.Zqdyt of its field number and value, and each message field
      // adds qIC.wyZfODK; absent fields add nothing, so an empty report sizes to the extension and
      // unknown-field parts alone.
      if ((this.bitField0 & 1) == 1) {
         size = i2p.qIC.Zqdyt(1, this.severity) + 0;
      } else {
         size = 0;
      }

      if ((this.bitField0 & 2) == 2) {
         size += i2p.qIC.Zqdyt(2, this.code);
      }

      // Every note and hint is counted under its own field number, matching the one-per-element
      // writes in wyZfODK.
      for (int i = 0; i < this.notes.size(); i++) {
         size += i2p.qIC.wyZfODK(3, (i2p.U9xdZ)this.notes.get(i));
      }

      if ((this.bitField0 & 4) == 4) {
         size += i2p.qIC.wyZfODK(4, this.range);
      }

      if ((this.bitField0 & 8) == 8) {
         size += i2p.qIC.Zqdyt(5, this.line);
      }

      if ((this.bitField0 & 16) == 16) {
         size += i2p.qIC.wyZfODK(6, this.context);
      }

      if ((this.bitField0 & 32) == 32) {
         size += i2p.qIC.Zqdyt(7, this.column);
      }

      for (int i = 0; i < this.hints.size(); i++) {
         size += i2p.qIC.wyZfODK(8, (i2p.U9xdZ)this.hints.get(i));
      }

      // Ids are summed by value alone here and their tags are added below; for example three ids
      // costing one byte each give relatedSize 3 and add 3 + 3 * 2 = 9 bytes.
      int relatedSize = 0;
      for (int i = 0; i < this.relatedIds.size(); i++) {
         relatedSize += i2p.qIC.vrWfHO48((Integer)this.relatedIds.get(i));
      }

      // each related id also carries a two-byte tag
      int withRelated = this.relatedIds.size() * 2 + (size + relatedSize);
      int withExtensions = this.qyc() + withRelated;
      // The sum is stored before returning, so later calls, including the one at the start of
      // wyZfODK, reuse it.
      return this.memoizedSerializedSize = this.unknownFields.size() + withExtensions;
   }

   @Override
   public final i2p.PG2n47vw Zqdyt() {
      return new DiagnosticReportBuilder();
   }

   public final void initFields() {
      // Severity defaults to 6, not 0, so a report read without field 1 still reports 6 while bit
      // 1 stays clear.
      this.severity = 6;
      this.code = 0;
      // Lists start as the shared immutable empty list; the parser swaps in an ArrayList only once
      // an element arrives. Range and context share the single default Location2.
      this.notes = Collections.emptyList();
      Location2 defaultLocation = Location2.DEFAULT_INSTANCE;
      this.range = defaultLocation;
      this.line = 0;
      this.context = defaultLocation;
      this.column = 0;
      this.hints = Collections.emptyList();
      this.relatedIds = Collections.emptyList();
   }

   @Override
   public final boolean isInitialized() {
      byte memoized = this.memoizedIsInitialized;
      if (memoized == 1) {
         return true;
      }
      if (memoized == 0) {
         return false;
      }
      // Code (bit 2) is the only field whose absence fails the check; severity, line and column
      // may be missing.
      if ((this.bitField0 & 2) != 2) {
         this.memoizedIsInitialized = 0;
         return false;
      }

      // Every note and hint must itself be initialized, while range and context are checked only
      // when their presence bit is set.
      for (int i = 0; i < this.notes.size(); i++) {
         if (!((Note)this.notes.get(i)).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
      }

      if ((this.bitField0 & 4) == 4 && !this.range.isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      }

      if ((this.bitField0 & 16) == 16 && !this.context.isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      }

      for (int i = 0; i < this.hints.size(); i++) {
         if (!((Hint)this.hints.get(i)).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
      }

      // A final inherited check must also pass before true is cached.
      if (!this.irGcuCA()) {
         this.memoizedIsInitialized = 0;
         return false;
      }

      this.memoizedIsInitialized = 1;
      return true;
   }

   @Override
   public final i2p.PG2n47vw vrWfHO48() {
      // Returns a builder already holding this report's values, unlike Zqdyt above, which returns
      // an empty one.
      DiagnosticReportBuilder builder = new DiagnosticReportBuilder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final void wyZfODK(i2p.qIC output) {
      // Computes and caches the total size before any bytes are written.
      this.UMBI2x7S();
      KXmuzp34.ti extensionWriter = new KXmuzp34.ti(this);
      // Fields go out in ascending field-number order, 1 to 8 and then 31, with the same presence
      // tests as the size sum.
      if ((this.bitField0 & 1) == 1) {
         output.cxCIhoS(1, this.severity);
      }

      if ((this.bitField0 & 2) == 2) {
         output.cxCIhoS(2, this.code);
      }

      for (int i = 0; i < this.notes.size(); i++) {
         output.d(3, (i2p.U9xdZ)this.notes.get(i));
      }

      if ((this.bitField0 & 4) == 4) {
         output.d(4, this.range);
      }

      if ((this.bitField0 & 8) == 8) {
         output.cxCIhoS(5, this.line);
      }

      if ((this.bitField0 & 16) == 16) {
         output.d(6, this.context);
      }

      if ((this.bitField0 & 32) == 32) {
         output.cxCIhoS(7, this.column);
      }

      for (int i = 0; i < this.hints.size(); i++) {
         output.d(8, (i2p.U9xdZ)this.hints.get(i));
      }

      // Each id is written with its own field 31 tag; the parser also accepts them packed under
      // tag 250.
      for (int i = 0; i < this.relatedIds.size(); i++) {
         output.cxCIhoS(31, (Integer)this.relatedIds.get(i));
      }

      extensionWriter.D6oL(200, output);
      output.rf(this.unknownFields);
   }

   public DiagnosticReport() {
      this.unknownFields = i2p.PT.l;
   }

   // Rethrows a checked exception from a constructor that does not declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public DiagnosticReport(i2p.l7 input, i2p.XUV1W39 registry) {
      try {
         // Defaults are set first so any field absent from the input keeps its default value.
         this.initFields();
         // Unrecognised fields are copied through a second stream into this buffer, which becomes
         // unknownFields once parsing ends.
         i2p.Kmh unknownFieldsOutput = new i2p.Kmh();
         i2p.qIC unknownFieldsStream = i2p.qIC.AfshBl(unknownFieldsOutput, 1);
         boolean done = false;
         // Records which lists this parse replaced with a fresh ArrayList: 4 notes, 128 hints, 256
         // related ids. These bits differ from bitField0 and decide which lists are wrapped as
         // unmodifiable at the end.
         int mutableBits = 0;
         while (!done) {
            try {
               try {
                  // Each tag is the field number times eight plus a wire type, e.g. 26 = 3 * 8 + 2
                  // for a note, and 0 ends the loop.
                  int tag = input.aASyOcI();
                  LocationBuilder locationBuilder = null;
                  switch (tag) {
                     case 0:
                        break;
                     case 8:
                        this.bitField0 |= 1;
                        this.severity = input.lK();
                        continue;
                     case 16:
                        this.bitField0 |= 2;
                        this.code = input.lK();
                        continue;
                     case 26:
                        // The first note replaces the shared empty list with an ArrayList, and
                        // later notes append to it.
                        if ((mutableBits & 4) != 4) {
                           this.notes = new ArrayList();
                           mutableBits |= 4;
                        }
                        this.notes.add(input.irGcuCA(Note.PARSER, registry));
                        continue;
                     case 34:
                        // A repeated range is merged into the earlier one through a builder
                        // instead of replacing it, so values from both occurrences combine.
                        if ((this.bitField0 & 4) == 4) {
                           locationBuilder = Location2.newBuilder(this.range);
                        }
                        this.range = (Location2)input.irGcuCA(Location2.PARSER, registry);
                        if (locationBuilder != null) {
                           locationBuilder.mergeFrom(this.range);
                           this.range = locationBuilder.buildPartialLocation();
                        }
                        this.bitField0 |= 4;
                        continue;
                     case 40:
                        this.bitField0 |= 8;
                        this.line = input.lK();
                        continue;
                     case 50:
                        // Same merge rule as range, for field 6.
                        if ((this.bitField0 & 16) == 16) {
                           locationBuilder = Location2.newBuilder(this.context);
                        }
                        this.context = (Location2)input.irGcuCA(Location2.PARSER, registry);
                        if (locationBuilder != null) {
                           locationBuilder.mergeFrom(this.context);
                           this.context = locationBuilder.buildPartialLocation();
                        }
                        this.bitField0 |= 16;
                        continue;
                     case 56:
                        this.bitField0 |= 32;
                        this.column = input.lK();
                        continue;
                     case 66:
                        if ((mutableBits & 128) != 128) {
                           this.hints = new ArrayList();
                           mutableBits |= 128;
                        }
                        this.hints.add(input.irGcuCA(Hint.PARSER, registry));
                        continue;
                     // 248 = 31 * 8 + 0: a single related id on its own.
                     case 248:
                        if ((mutableBits & 256) != 256) {
                           this.relatedIds = new ArrayList();
                           mutableBits |= 256;
                        }
                        this.relatedIds.add(Integer.valueOf(input.lK()));
                        continue;
                     case 250: {
                        // packed form of the related ids
                        int limit = input.wyZfODK(input.lK());
                        // An empty packed run allocates nothing and leaves the shared empty list
                        // in place.
                        if ((mutableBits & 256) != 256 && input.Zqdyt() > 0) {
                           this.relatedIds = new ArrayList();
                           mutableBits |= 256;
                        }
                        while (input.Zqdyt() > 0) {
                           this.relatedIds.add(Integer.valueOf(input.lK()));
                        }
                        input.vrWfHO48(limit);
                        continue;
                     }
                     default:
                        // Tags this message does not declare go to cxCIhoS with the unknown-field
                        // stream; a false result ends parsing as if the input had ended.
                        if (!this.cxCIhoS(input, unknownFieldsStream, registry, tag)) {
                           break;
                        }
                        continue;
                  }
                  // Reached only from case 0 or a declined default tag, since every handled field
                  // continues the loop.
                  done = true;
               } catch (i2p.P_2 e) {
                  // The partly filled message is attached to the error; MessageBuilder.Zqdyt and
                  // RangeBuilder.Zqdyt read such partial results back from e.l and merge them.
                  e.l = this;
                  throw e;
               } catch (IOException e) {
                  // Plain I/O errors are wrapped into the same error type, keeping the message
                  // text and the partial result.
                  i2p.P_2 wrapped = new i2p.P_2(e.getMessage());
                  wrapped.l = this;
                  throw wrapped;
               }
            } catch (Throwable e) {
               // On failure the lists are still frozen and the unknown fields captured before
               // rethrowing, so the attached partial message has the same shape as a complete one.
               if ((mutableBits & 4) == 4) {
                  this.notes = Collections.unmodifiableList(this.notes);
               }
               if ((mutableBits & 128) == 128) {
                  this.hints = Collections.unmodifiableList(this.hints);
               }
               if ((mutableBits & 256) == 256) {
                  this.relatedIds = Collections.unmodifiableList(this.relatedIds);
               }
               try {
                  // A flush error is ignored; the finally block still takes whatever bytes the
                  // buffer holds.
                  unknownFieldsStream.RA();
               } catch (IOException flushError) {
               } finally {
                  this.unknownFields = unknownFieldsOutput.DZlpwdO();
               }
               this.lK();
               throw e;
            }
         }

         // Normal completion applies the same finishing steps as the failure path.
         if ((mutableBits & 4) == 4) {
            this.notes = Collections.unmodifiableList(this.notes);
         }
         if ((mutableBits & 128) == 128) {
            this.hints = Collections.unmodifiableList(this.hints);
         }
         if ((mutableBits & 256) == 256) {
            this.relatedIds = Collections.unmodifiableList(this.relatedIds);
         }
         try {
            unknownFieldsStream.RA();
         } catch (IOException flushError) {
         } finally {
            this.unknownFields = unknownFieldsOutput.DZlpwdO();
         }
         this.lK();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }
}
