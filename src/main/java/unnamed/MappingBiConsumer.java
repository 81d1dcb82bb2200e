/*
 * Supplies the accumulator step for collectors that map each element to a key and a value and add
 * them to a builder whose type depends on kind. Kinds 0 to 2 put the pair into a UniqueMapBuilder,
 * a MapBuilder or a SortedMapBuilder. Kind 3 appends to the parallel arrays of an ArrayMapBuilder.
 * Kind 4 adds every element of the mapped value stream to the key's collection in a MultiValueMap.
 * Any other kind adds an int to a CountingCollection. Each branch casts the accumulator without
 * checking, so it must match kind.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

public final class MappingBiConsumer implements BiConsumer {
   
   // selects which kind of accumulator receives the mapped values
   public final int kind;
   
   public final Function mapper;
   
   /**
    * Holds a Function for kinds 0 to 4 and a ToIntFunction for any other kind. Only the cast in
    * accept checks its type.
    */
   public final Object valueMapper;
   
   public MappingBiConsumer(final Function mapper, final Object valueMapper, final int kind) {
      super();
      this.kind = kind;
      this.mapper = mapper;
      this.valueMapper = valueMapper;
   }
   
   @Override
   public final void accept(final Object accumulator, final Object element) {
      switch (this.kind) {
         case 0: {
            final Function mapper = this.mapper;
            final Function valueMapper = (Function) this.valueMapper;
            ((UniqueMapBuilder) accumulator).put(MappingSupport.applyMapper(element, mapper), MappingSupport.applyMapper(element, valueMapper));
            return;
         }
         case 1: {
            final Function mapper = this.mapper;
            final Function valueMapper = (Function) this.valueMapper;
            ((MapBuilder) accumulator).put(MappingSupport.applyMapper(element, mapper), MappingSupport.applyMapper(element, valueMapper));
            return;
         }
         case 2: {
            final Function mapper = this.mapper;
            final Function valueMapper = (Function) this.valueMapper;
            ((SortedMapBuilder) accumulator).put(MappingSupport.applyMapper(element, mapper), MappingSupport.applyMapper(element, valueMapper));
            return;
         }
         case 3: {
            final Function mapper = this.mapper;
            final Function valueMapper = (Function) this.valueMapper;
            final ArrayMapBuilder builder = (ArrayMapBuilder) accumulator;
            final Object key = MappingSupport.applyMapper(element, mapper);
            final Object value = MappingSupport.applyMapper(element, valueMapper);
            // Grows both arrays to the same capacity before writing, so keys and values stay
            // index-aligned. For example, with size 4 and arrays of length 4, required is 5 and
            // both arrays are copied to the capacity CapacityMath returns for 5.
            final int required = builder.size + 1;
            final Object[] keys = builder.keys;
            if (required > keys.length) {
               final int capacity = CapacityMath.expandedCapacity(keys.length, required);
               builder.keys = Arrays.copyOf(builder.keys, capacity);
               builder.values = Arrays.copyOf(builder.values, capacity);
            }
            // The entry check comes before the write and the size increment. If it throws, no slot
            // is filled and size is unchanged.
            EntryChecks.checkEntryNotNull(key, value);
            final Object[] currentKeys = builder.keys;
            final int size = builder.size;
            currentKeys[size] = key;
            builder.values[size] = value;
            // size counts the filled slots, so the next pair goes at index size.
            builder.size = size + 1;
            return;
         }
         case 4: {
            final Function mapper = this.mapper;
            final Function valueMapper = (Function) this.valueMapper;
            // The key's collection is fetched and the value stream built before requireNonNull. A
            // null collection therefore fails before the stream is traversed.
            final Collection collection = ((MultiValueMap) accumulator).get(MappingSupport.applyMapper(element, mapper));
            final Stream stream = StreamCalls.asStream(MappingSupport.applyMapper(element, valueMapper));
            Objects.requireNonNull(collection);
            // Adds each element of the mapped value stream to that collection in turn.
            StreamCalls.forEachElement(stream, new CollectionAdder(collection));
            return;
         }
         default: {
            final Function mapper = this.mapper;
            final ToIntFunction counter = (ToIntFunction) this.valueMapper;
            final CountingCollection counts = (CountingCollection) accumulator;
            final Object key = MappingSupport.applyMapper(element, mapper);
            // null check
            key.getClass();
            // The counter is applied to the whole element, not to the mapped key.
            counts.add(key, StreamCalls.applyAsInt(counter, element));
            return;
         }
      }
   }
}
