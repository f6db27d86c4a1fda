/*
 * Queries the account recharge again for the owning fragment's orderNo, which is read when invoked
 * rather than when constructed.
 */
package app.card.recharge.callbacks

class StepTwoRefreshAction(
    owner: RechargeQueryResultLambda
) : Function0<Unit> {

    private val owner: RechargeQueryResultLambda

    init {
        this.owner = owner
    }


    override operator fun invoke() {
        owner.fragment.cardViewModel.queryAccountRecharge(owner.fragment.orderNo)
    }
}
