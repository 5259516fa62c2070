/**
 * Maps controller/action/id paths, root, /admin and 500 errors.
 */
class UrlMappings {

	static mappings = {
		"/$controller/$action?/$id?" {
			constraints {
			}
		}
		"/"(controller: 'index')
		"/admin"(controller: 'secUser', action: 'list')
		"500"(view: '/error')
	}
}
