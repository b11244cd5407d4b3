/*
 * Turns a function into a CorruptionHandler: each CorruptionException goes to produceNewData, and
 * its result becomes the replacement data.
 */
package app.datastore

import corruption.CorruptionException
import corruption.CorruptionHandler

class ReplaceDataHandler<T>(val produceNewData: Function1<CorruptionException, T>) : CorruptionHandler<T> {
	override fun produce(input: CorruptionException): T {
		return produceNewData(input)
	}
	
}
