package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.data.datasource.OnDemandPagingDataSource
import com.lorlerex.api.data.datasource.SearchPagingDataSource
import com.lorlerex.common.data.models.SearchItem
import ra.a_2
import ra.f_2
import ra.g_2
import ra.h_2
import ta.v_2

/**
 * kind picks what invoke builds: 0 and 1 build paging sources, any other value builds an array of
 * limit entries.
 */
class PagingSourceFactory : () -> Any? {
    @JvmField
    val kind: Int
    @JvmField
    val source: Any?
    @JvmField
    val query: Any?
    @JvmField
    val limit: Int

    /**
     * The casts in invoke assume source and query match kind; a mismatch throws ClassCastException
     * when invoke runs, not here.
     */
    constructor(limit: Int, kind: Int, source: Any?, query: Any?) {
        this.kind = kind
        this.source = source
        this.query = query
        this.limit = limit
    }

    /**
     * Fixes kind to 2, so invoke takes the else branch and limit becomes the array size.
     */
    constructor(limit: Int, query: String, source: v_2) : this(limit, 2, source, query)

    /**
     * Each call builds a new object; nothing is cached between calls.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                OnDemandPagingDataSource(
                    (source as OnDemandRepositoryImpl).cytaApi,
                    limit,
                    query as String
                )
            }

            1 -> {
                val repo = source as SearchRepositoryImpl
                SearchPagingDataSource(
                    repo.cytaApi,
                    repo.recommendationsRepository,
                    limit,
                    repo.channelRepository,
                    query as SearchItem
                )
            }

            else -> {
                // One descriptor per element name of the source, named "<query>.<elementName>"
                Array<f_2>(limit) { j ->
                    val serialName = (query as String) + "." + (source as v_2).e[j]
                    // For example, query "Cfg" with element name "id" gives "Cfg.id". limit must
                    // not exceed the number of names in e.
                    val descriptorKind = h_2.h
                    val typeParameters = emptyArray<f_2>()
                    if (ja.o_2.j0(serialName)) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    if (descriptorKind == h_2.e) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    val builder = a_2(serialName)
                    g_2(
                        serialName,
                        descriptorKind,
                        builder.c.size,
                        kotlin.collections.q_2.h0(typeParameters),
                        builder
                    )
                }
            }
        }
    }
}
