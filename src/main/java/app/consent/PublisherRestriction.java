/*
 * Value object pairing a purpose id and a restriction type with a set of vendor ids. equals and
 * hashCode use all three fields. toString walks the vendor bit set with IdIterator to list the ids
 * inside brackets.
 */
package app.consent;

import ids.IdBitSet;
import ids.IdCollection;
import ids.IdIterator;

import java.util.Objects;
import java.util.StringJoiner;

public final class PublisherRestriction {

    public final int purposeId;
    public final RestrictionType restrictionType;
    public final IdCollection vendorIds;

    public PublisherRestriction(
            int purposeId, RestrictionType restrictionType, IdBitSet vendorIds) {
        this.purposeId = purposeId;
        this.restrictionType = restrictionType;
        // Stored as an IdCollection, but toString casts it back to IdBitSet. The cast holds
        // because the constructor only accepts an IdBitSet.
        this.vendorIds = vendorIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PublisherRestriction that = (PublisherRestriction) obj;
        return purposeId == that.purposeId &&
                restrictionType == that.restrictionType &&
                vendorIds.equals(that.vendorIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(purposeId, restrictionType, vendorIds);
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        IdBitSet vendDevices = (IdBitSet) vendorIds;
        // A null vendor set throws NullPointerException here, as it would in equals.
        Objects.requireNonNull(vendDevices);
        IdIterator iterator = new IdIterator(vendDevices);
        while (iterator.hasNext()) joiner.add( iterator.next().toString() );
        return "PublisherRestriction{" +
                "purposeId=" + purposeId +
                ", restrictionType=" + restrictionType +
                ", vendorIds=" + joiner.toString() +
                '}';
    }
}
