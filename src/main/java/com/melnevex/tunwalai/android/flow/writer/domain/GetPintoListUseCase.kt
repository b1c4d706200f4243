/*
 * Turns a story's Pinto ebook ids into detail entries in the same order. The repository supplies
 * the ids first. Then one GraphQL query fetches all of them through a whitelist filter, and the
 * results are matched back to the ids by node id.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.writer.GetPintoIdListRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import org.json.JSONArray

class GetPintoListUseCase(
    private val pintoRepository: PintoRepository
) : FlowUseCase<GetPintoIdListRequestModel, List<PintoNodeEbookDetail>>() {

    override suspend fun execute(model: GetPintoIdListRequestModel): List<PintoNodeEbookDetail> {
        val pintoIdList =
            pintoRepository.getPintoIdList(model.melnevexId, model.storyId).pintoEbookIds
        val pintoJsonArray = if (pintoIdList.isEmpty()) {
            // An empty id list makes execute return at once, so no detail query is sent.
            return emptyList()
        } else {
            // The ids are serialized as a JSON array literal and spliced into the filter variables
            // string below.
            JSONArray(pintoIdList)
        }
        val modal = DataModal(
            query = "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }",
            variables = """{ "filter": { "whitelistIds" : $pintoJsonArray } }"""
        )
        val pintoList = pintoRepository.queryPintoList(modal).data.ebooks.edges
        // Indexes the results by node id; if two nodes share an id, the later one wins.
        val mapPintoList = pintoList.associateBy { it.node.id }
        // Keeps the order of the id list; ids missing from the query result get a placeholder entry
        return pintoIdList.map {
            mapPintoList[it] ?: PintoNodeEbookDetail(PintoEbookDesc(it, isInvalidItem = true))
        }
    }
}
