/*
 * Shows whether the accessibility service and the screen overlay permission are granted, along
 * with the trial state and an overall monitoring status. onCreateView inflates the binding, and
 * onViewCreated wires the two permission buttons. onResume rereads all three conditions and
 * repaints the labels, colors and buttons each time the fragment returns to the foreground, so a
 * change made in system settings shows up on return. onDestroyView drops the binding, and every
 * binding!! access relies on running between onCreateView and onDestroyView.
 */
package app.diary

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import app.trial.TrialManager
import com.ellevio.app.R
import com.ellevio.app.databinding.FragmentDashboardBinding
import com.ellevio.app.service.ZaroAccessibilityService

class DashboardFragment : Fragment() {
    /**
     * Holds a value only while the view exists; it is cleared in onDestroyView so the fragment
     * does not keep views that are gone.
     */
    private var binding: FragmentDashboardBinding? = null
    /**
     * The factory is called only on first read of value, not when the fragment is constructed.
     */
    @JvmField val databaseLazy = lazy(RepositoryFactory(this, 0))
    /**
     * onResume casts this value to TrialManager, so the factory built with argument 1 must return
     * one.
     */
    private val trialProvider by lazy(RepositoryFactory(this, 1))

    override fun onViewCreated(view: View, savedState: Bundle?) {
        // The second argument picks the action: 0 for the accessibility button and 1 for the
        // overlay button.
        binding!!.btnEnableAccessibility.setOnClickListener(AccessibilityClickListener(this, 0))
        binding!!.btnEnableOverlay.setOnClickListener(AccessibilityClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedBinding = FragmentDashboardBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()

        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // FEEDBACK_ALL_MASK lists enabled services of every feedback type, so the match below does
        // not depend on the type the service declares.
        val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        // Enabled services are matched by id, the service's short component name ("package/.Class"),
        // as AccessibilityServiceInfo.getId() gives it.
        val accessibilityId = ComponentName(context, ZaroAccessibilityService::class.java).flattenToShortString()
        val isAccessibilityEnabled = enabledServices.any { it.id == accessibilityId }
        val canDrawOverlays = Settings.canDrawOverlays(context)
        val trialStatus = (trialProvider as TrialManager).status()

        // An active trial formats its day count into the string resource (days = 3 fills the
        // resource with 3); an inactive one shows the expired message instead.
        binding!!.tvTrialStatus.text = if (trialStatus.active) {
            resources.getString(
                R.string.trial_days_remaining,
                trialStatus.days
            )
        } else {
            resources.getString(R.string.trial_expired_action)
        }
        binding!!.tvTrialStatus.setTextColor(
            context.getColor(if (trialStatus.active) R.color.dark_green else R.color.red)
        )

        // The button is re-enabled in the else branch because the permission can be revoked
        // between resumes.
        if (isAccessibilityEnabled) {
            binding!!.tvStatusAccessibility.text = "✅ Acessibilidade Ativada"
            binding!!.tvStatusAccessibility.setTextColor(context.getColor(R.color.dark_green))
            binding!!.btnEnableAccessibility.isEnabled = false
            binding!!.btnEnableAccessibility.text = "Concedida"
        } else {
            binding!!.tvStatusAccessibility.text = "⚠️ Permissão de Acessibilidade necessária"
            binding!!.tvStatusAccessibility.setTextColor(context.getColor(R.color.red))
            binding!!.btnEnableAccessibility.isEnabled = true
            binding!!.btnEnableAccessibility.text = "Ativar Agora"
        }

        if (canDrawOverlays) {
            binding!!.tvStatusOverlay.text = "✅ Sobreposicão de Tela Ativada"
            binding!!.tvStatusOverlay.setTextColor(context.getColor(R.color.dark_green))
            binding!!.btnEnableOverlay.isEnabled = false
            binding!!.btnEnableOverlay.text = "Concedida"
        } else {
            binding!!.tvStatusOverlay.text = "⚠️ Permissão de Sobreposicão necessária"
            binding!!.tvStatusOverlay.setTextColor(context.getColor(R.color.red))
            binding!!.btnEnableOverlay.isEnabled = true
            binding!!.btnEnableOverlay.text = "Ativar Agora"
        }

        // An inactive trial takes precedence over the permissions. With an active trial, green
        // needs both permissions, so an active trial without overlay permission shows the red
        // setup message.
        if (!trialStatus.active) {
            binding!!.tvMonitoringStatus.text = resources.getString(R.string.trial_expired_importer_blocked)
            binding!!.tvMonitoringStatus.setTextColor(context.getColor(R.color.red))
        } else if (isAccessibilityEnabled && canDrawOverlays) {
            binding!!.tvMonitoringStatus.text = "🟢 Zaro Driver está monitorando corridas"
            binding!!.tvMonitoringStatus.setTextColor(context.getColor(R.color.dark_green))
        } else {
            binding!!.tvMonitoringStatus.text = "🔴 Configure as permissões para iniciar"
            binding!!.tvMonitoringStatus.setTextColor(context.getColor(R.color.red))
        }
    }
}
