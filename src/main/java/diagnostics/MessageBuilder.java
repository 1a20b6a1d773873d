/*
 * Builds Header, Entries, Index or Batch messages, each holding a single elements list, and picks
 * the type in most methods by switching on kind. The merge methods append another message's
 * elements copy-on-write: an empty builder borrows the other list directly, and bit 1 of bitField0
 * marks when elements has become a private copy that may be mutated. The buildPartial methods
 * freeze that list, hand the same object to the new message and clear bit 1, so the next merge
 * copies again instead of altering a built message. UMBI2x7S builds and rejects uninitialized
 * results, and Zqdyt parses one message from input and merges it.
 */
package diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Builder shared by the list-holding messages; kind selects Header (0), Entries (1), Index (2) or Batch (any other value).
public final class MessageBuilder extends i2p.y0 {
   /**
    * Bit 1 set means elements is a list this builder created and alone mutates; clear means it may
    * be shared with a message or be an empty default.
    */
   public int bitField0;
   public List elements = Collections.emptyList();
   public final int kind;

   public MessageBuilder(int kind) {
      super();
      this.kind = kind;
      // Kind 1 keeps the initializer's empty list, kind 3 starts from i2p.Su7N0g.d, which the
      // Batch methods cast to i2p.AqC, and other kinds use the empty list.
      switch(kind) {
         case 1:
            return;
         case 2:
            this.elements = Collections.emptyList();
            return;
         case 3:
            this.elements = i2p.Su7N0g.d;
            return;
         default:
            this.elements = Collections.emptyList();
            return;
      }
   }

   /**
    * Follows the same rules as mergeFromEntries but works on i2p.AqC lists, copying through
    * i2p.Su7N0g instead of ArrayList.
    */
   public final void mergeFromBatch(Batch other) {
      // The default instance is matched by identity and skipped entirely, unknown fields included.
      if (other == Batch.DEFAULT_INSTANCE) {
         return;
      }
      if (!other.elements.isEmpty()) {
         if (((i2p.AqC)this.elements).isEmpty()) {
            this.elements = other.elements;
            // Clearing bit 1 records that the borrowed list belongs to the other message and must
            // be copied before any append.
            this.bitField0 &= -2;
         } else {
            if ((this.bitField0 & 1) != 1) {
               // First append after borrowing or building: copy into a new list this builder owns.
               this.elements = new i2p.Su7N0g((i2p.AqC)this.elements);
               this.bitField0 |= 1;
            }

            ((i2p.AqC)this.elements).addAll(other.elements);
         }
      }

      this.l = this.l.Zqdyt(other.unknownFields);
   }

   /**
    * Example: merging [a, b] into an empty builder shares that list; a later merge of [c] copies
    * it first, giving [a, b, c] while the first message's list stays [a, b].
    */
   public final void mergeFromEntries(Entries other) {
      if (other == Entries.DEFAULT_INSTANCE) {
         return;
      }
      if (!other.elements.isEmpty()) {
         if (this.elements.isEmpty()) {
            this.elements = other.elements;
            this.bitField0 &= -2;
         } else {
            if ((this.bitField0 & 1) != 1) {
               this.elements = new ArrayList(this.elements);
               this.bitField0 |= 1;
            }

            this.elements.addAll(other.elements);
         }
      }

      this.l = this.l.Zqdyt(other.unknownFields);
   }

   /**
    * Same rules as mergeFromEntries, for Header.
    */
   public final void mergeFromHeader(Header other) {
      if (other == Header.DEFAULT_INSTANCE) {
         return;
      }
      if (!other.elements.isEmpty()) {
         if (this.elements.isEmpty()) {
            this.elements = other.elements;
            this.bitField0 &= -2;
         } else {
            if ((this.bitField0 & 1) != 1) {
               this.elements = new ArrayList(this.elements);
               this.bitField0 |= 1;
            }

            this.elements.addAll(other.elements);
         }
      }

      this.l = this.l.Zqdyt(other.unknownFields);
   }

   /**
    * Same rules as mergeFromEntries, for Index.
    */
   public final void mergeFromIndex(Index other) {
      if (other == Index.DEFAULT_INSTANCE) {
         return;
      }
      if (!other.elements.isEmpty()) {
         if (this.elements.isEmpty()) {
            this.elements = other.elements;
            this.bitField0 &= -2;
         } else {
            if ((this.bitField0 & 1) != 1) {
               this.elements = new ArrayList(this.elements);
               this.bitField0 |= 1;
            }

            this.elements.addAll(other.elements);
         }
      }

      this.l = this.l.Zqdyt(other.unknownFields);
   }

   public final Batch buildPartialBatch() {
      Batch batch = new Batch(this);
      if ((this.bitField0 & 1) == 1) {
         // The builder and the new Batch then hold the same read-only view, and clearing bit 1
         // forces a copy before the builder appends again.
         this.elements = ((i2p.AqC)this.elements).getUnmodifiableView();
         this.bitField0 &= -2;
      }

      batch.elements = (i2p.AqC)this.elements;
      return batch;
   }

   public final Entries buildPartialEntries() {
      Entries entries = new Entries(this);
      // Only an owned list needs wrapping; a borrowed or empty list is passed on as it is.
      if ((this.bitField0 & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField0 &= -2;
      }

      entries.elements = this.elements;
      return entries;
   }

   public final Header buildPartialHeader() {
      Header header = new Header(this);
      if ((this.bitField0 & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField0 &= -2;
      }

      header.elements = this.elements;
      return header;
   }

   public final Index buildPartialIndex() {
      Index index = new Index(this);
      if ((this.bitField0 & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField0 &= -2;
      }

      index.elements = this.elements;
      return index;
   }

   @Override
   public final Object clone() {
      // Clones by building a partial message of its own kind and merging it into a fresh builder,
      // so both share the frozen list until one of them appends. Kinds outside 0 to 2 clone as
      // kind 3.
      switch(this.kind) {
         case 0: {
            MessageBuilder copy = new MessageBuilder(0);
            copy.mergeFromHeader(this.buildPartialHeader());
            return copy;
         }
         case 1: {
            MessageBuilder copy = new MessageBuilder(1);
            copy.mergeFromEntries(this.buildPartialEntries());
            return copy;
         }
         case 2: {
            MessageBuilder copy = new MessageBuilder(2);
            copy.mergeFromIndex(this.buildPartialIndex());
            return copy;
         }
         default: {
            MessageBuilder copy = new MessageBuilder(3);
            copy.mergeFromBatch(this.buildPartialBatch());
            return copy;
         }
      }
   }

   @Override
   public final i2p.U9xdZ UMBI2x7S() {
      // Builds and checks: an uninitialized result throws RPkYAS.LuMw rather than being returned.
      switch(this.kind) {
         case 0: {
            Header header = this.buildPartialHeader();
            if (!header.isInitialized()) {
               throw new RPkYAS.LuMw();
            }
            return header;
         }
         case 1: {
            Entries entries = this.buildPartialEntries();
            if (!entries.isInitialized()) {
               throw new RPkYAS.LuMw();
            }
            return entries;
         }
         case 2: {
            Index index = this.buildPartialIndex();
            if (!index.isInitialized()) {
               throw new RPkYAS.LuMw();
            }
            return index;
         }
         default: {
            Batch batch = this.buildPartialBatch();
            if (!batch.isInitialized()) {
               throw new RPkYAS.LuMw();
            }
            return batch;
         }
      }
   }

   @Override
   public final i2p.PG2n47vw Zqdyt(i2p.l7 input, i2p.XUV1W39 registry) throws i2p.P_2 {
      // On a parse error the partial message carried in e.l is merged before rethrowing, so
      // elements read before the failure stay in the builder; other throwables rethrow with
      // nothing merged.
      switch(this.kind) {
         case 0: {
            Header partial = null;
            Header parsed;
            try {
               try {
                  parsed = (Header)Header.PARSER.Zqdyt(input, registry);
               } catch (i2p.P_2 e) {
                  partial = (Header)e.l;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeFromHeader(partial);
               }
               throw e;
            }
            this.mergeFromHeader(parsed);
            return this;
         }
         case 1: {
            Entries partial = null;
            Entries parsed;
            try {
               try {
                  parsed = (Entries)Entries.PARSER.Zqdyt(input, registry);
               } catch (i2p.P_2 e) {
                  partial = (Entries)e.l;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeFromEntries(partial);
               }
               throw e;
            }
            this.mergeFromEntries(parsed);
            return this;
         }
         case 2: {
            Index partial = null;
            Index parsed;
            try {
               try {
                  parsed = (Index)Index.PARSER.Zqdyt(input, registry);
               } catch (i2p.P_2 e) {
                  partial = (Index)e.l;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeFromIndex(partial);
               }
               throw e;
            }
            this.mergeFromIndex(parsed);
            return this;
         }
         default: {
            Batch partial = null;
            Batch parsed;
            try {
               try {
                  parsed = (Batch)Batch.PARSER.Zqdyt(input, registry);
               } catch (i2p.P_2 e) {
                  partial = (Batch)e.l;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeFromBatch(partial);
               }
               throw e;
            }
            this.mergeFromBatch(parsed);
            return this;
         }
      }
   }

   @Override
   public final i2p.y0 vrWfHO48(i2p.Q message) {
      // The message must match kind, otherwise the cast throws ClassCastException.
      switch(this.kind) {
         case 0:
            this.mergeFromHeader((Header)message);
            return this;
         case 1:
            this.mergeFromEntries((Entries)message);
            return this;
         case 2:
            this.mergeFromIndex((Index)message);
            return this;
         default:
            this.mergeFromBatch((Batch)message);
            return this;
      }
   }
}
